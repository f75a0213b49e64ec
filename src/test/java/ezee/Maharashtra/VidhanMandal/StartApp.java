package ezee.Maharashtra.VidhanMandal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.telephony.TelephonyManager;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.SmsService;
import standin.VidhanMandalService;

/**
 * The start (mvn -q test -Dtest=StartApp): does the launcher's part under Robolectric with the
 * service and SMS stand-ins running, prints the screen that FirstActivity opened and saves its picture to
 * target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		VidhanMandalService service = VidhanMandalService.start();
		try {
			// A phone has a device id (the app reads it for the passcode, SMS and registration) and an SMS service.
			shadowOf((TelephonyManager) RuntimeEnvironment.getApplication()
					.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
			SmsService.register();
			Activity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
			Intent next = shadowOf(first).getNextStartedActivity();
			Activity screen = Robolectric.buildActivity(
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
					.setup().get();
			System.out.println("Started: " + screen.getClass().getName());
			View view = screen.getWindow().getDecorView();
			Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
			view.draw(new Canvas(picture));
			try (FileOutputStream out = new FileOutputStream("target/start.png")) {
				picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Picture: target/start.png");
		} finally {
			service.stop();
		}
	}
}
