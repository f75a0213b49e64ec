package ezee.maha.adapter;

import ezee.Maharashtra.VidhanMandal.SamitiVidhanParishad;
import ezee.maha.model.Samiti;

import java.util.ArrayList;

/**
 * Committees as SamitiVidhanSabhaAdapter shows them; an expanded group's position is reported to
 * the SamitiVidhanParishad handed in, when there is one.
 */
public class SamitiVidhanParishadAdapter extends SamitiVidhanSabhaAdapter {

	SamitiVidhanParishad samitiVidhanParishad;

	public SamitiVidhanParishadAdapter(ArrayList<String> parentItems, ArrayList<Samiti> childItems,
			SamitiVidhanParishad samitiVidhanParishad) {
		super(parentItems, childItems);
		this.samitiVidhanParishad = samitiVidhanParishad;
	}

	@Override
	public void onGroupExpanded(int groupPosition) {
		super.onGroupExpanded(groupPosition);
		if (samitiVidhanParishad != null) {
			samitiVidhanParishad.getPosition(String.valueOf(groupPosition));
		}
	}
}
