/*
 * Checks the update path in three cases. When the local service offers version 1.0, the update
 * check returns data that the updater uses to write the served file. The updater's Download writes
 * a body sent without a length. When an older version is offered, no dialog is shown.
 */
package lanranex.threads.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import lanranex.TestSupport;
import lanranex.gdSettings;
import lanranex.view.gdView;

import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;

import javax.swing.JDialog;

import norratia.Download;
import norratia.View;
import norratia.updaterApp;

import org.junit.Test;

public class LanranexTest {
	@Test(timeout = 120000)
	public void newerVersionReachesUpdateWhoseUpdaterWritesTheFile() throws Exception {
		TestSupport.clean();
		// The local service offers version 1.0, which the child JVM must report back as
		// programVersion.
		TestSupport.standIn("1.0");
		File dir = new File(gdSettings.homePath() + "dl");
		dir.mkdirs();
		// Places an empty updater jar in dl, which becomes the child JVM's working folder.
		new File(dir, "gdUpdater.jar").createNewFile();
		// The check runs in a child JVM with dl as its working folder and the same service
		// properties. The last line it prints is taken as the Base64 update data.
		ArrayList<String> cmd = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
				"-cp", System.getProperty("java.class.path")));
		for (String p : new String[] { "lanranex.service", "lanranex.updates", "lanranex.langs" })
			cmd.add("-D" + p + "=" + System.getProperty(p));
		cmd.add(UpdateCheckMain.class.getName());
		Process p = new ProcessBuilder(cmd).directory(dir).redirectError(ProcessBuilder.Redirect.DISCARD).start();
		String data = null;
		BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream()));
		for (String line; (line = out.readLine()) != null;)
			data = line;
		assertEquals(0, p.waitFor());
		// The data is decoded from Base64 and parsed as JSON. Its loadUrl must be the file path
		// below the service address.
		JsonObject update = new Gson().fromJson(new String(Base64.getDecoder().decode(data)), JsonObject.class);
		assertEquals(1.0, update.get("programVersion").getAsDouble(), 0);
		assertEquals(System.getProperty("lanranex.service") + "/files/lanranex-update.jar", update.get("loadUrl").getAsString());

		// Runs the updater in this JVM with version 0.9 and the data. Once its finish button is
		// enabled, the file in the home folder must equal the served file.
		updaterApp.main(new String[] { "0.9", data });
		TestSupport.waitFor(() -> View.finish() != null && View.finish().isEnabled(), "the updater to finish");
		assertArrayEquals(Files.readAllBytes(new File(System.getProperty("stubs.dir"), "files/lanranex-update.jar").toPath()),
				Files.readAllBytes(new File(gdSettings.homePath() + "lanranex-update.jar").toPath()));
	}

	@Test(timeout = 60000)
	public void updaterWritesAFileSentWithoutItsLength() throws Exception {
		byte[] file = Files.readAllBytes(new File(System.getProperty("stubs.dir"), "files/lanranex-update.jar").toPath());
		File written = new File(gdSettings.homePath() + "unsized.jar");
		written.delete();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			// A response length of 0 makes HttpServer send the body chunked, without a
			// Content-Length header.
			ex.sendResponseHeaders(200, 0);
			ex.getResponseBody().write(file);
			ex.close();
		});
		server.start();
		// The test expects the file at homePath/unsized.jar, named after the URL's last path part.
		Download download = new Download("http://127.0.0.1:" + server.getAddress().getPort() + "/unsized.jar");
		download.start();
		download.join();
		server.stop(0);
		assertArrayEquals(file, Files.readAllBytes(written.toPath()));
	}

	@Test
	public void olderVersionAsksNothing() throws Exception {
		TestSupport.clean();
		TestSupport.standIn("0.5");
		TestSupport.start();
		TestSupport.waitFor(() -> gdView.logPanel().getLogPane().getText().contains("LanraNex is up to date"), "the update check");
		// Only a dialog that is showing fails the check; hidden dialogs are allowed.
		for (Window w : Window.getWindows())
			assertTrue(!(w instanceof JDialog) || !w.isShowing());
	}
}
