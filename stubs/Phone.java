/*
 * Stand-in for the phone: a Robolectric-run class that starts FeedServer on a free loopback port,
 * serving the folder given by -Dfeed (default stubs/feed), points the app's feed requests at it
 * with the http.proxyHost and http.proxyPort setting, launches the activity that the manifest
 * names as launcher, waits until its lines show and prints the screen's text.
 * Run: mvn -q test -Dtest=Phone -Dfeed=stubs/feed
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Phone {

    @Test
    public void start() throws Exception {
        System.out.println(screen(Paths.get(System.getProperty("feed", "stubs/feed"))));
    }

    /** Launches the app against feed and returns what its screen shows once the lines are in. */
    public static CharSequence screen(Path feed) throws Exception {
        HttpServer server = FeedServer.start(feed);
        try {
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            TextView text = activity.findViewById(android.R.id.text1);
            for (int i = 0; i < 300 && text.length() == 0; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return text.getText();
        } finally {
            server.stop(0);
        }
    }
}
