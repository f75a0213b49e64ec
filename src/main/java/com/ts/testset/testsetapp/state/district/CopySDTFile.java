package com.ts.testset.testsetapp.state.district;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the bundled SDT database (asset "SDT") to the app's database folder, where DBCityAdaptor
 * opens it.
 */
public class CopySDTFile {

	Context context;

	public CopySDTFile(Context context) {
		this.context = context;
	}

	public void copyFile() {
		File target = context.getDatabasePath("SDT");
		target.getParentFile().mkdirs();
		try (InputStream in = context.getAssets().open("SDT");
				OutputStream out = new FileOutputStream(target)) {
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) > 0) {
				out.write(buffer, 0, read);
			}
		} catch (Exception e) {
			Log.e("CopySDTFile", "SDT not copied", e);
		}
	}
}
