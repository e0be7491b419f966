package MelnoVio;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import junit.framework.TestCase;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the check-server stand-in and the app in MicroEmulator's Headless, as the README does.
 */
public abstract class PhoneTestCase extends TestCase {
	static final int PORT = 8089;
	static final ByteArrayOutputStream output = new ByteArrayOutputStream();
	static {
		final PrintStream console = System.out;
		System.setOut(new PrintStream(new java.io.OutputStream() {
			public synchronized void write(int b) {
				console.write(b);
				output.write(b);
			}
		}, true));
	}
	private Process server;
	private File serverLog = new File("target/server.log");

	protected void tearDown() throws Exception {
		if (server != null) {
			server.destroy();
			server.waitFor();
		}
	}

	/** Starts the check-server stand-in, answering each post with answer. */
	void server(String answer) throws Exception {
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/CheckServer.java",
				"" + PORT, answer).redirectOutput(serverLog).redirectErrorStream(true).start();
		for (int i = 0; i < 100 && !posts().startsWith("listening"); i++) {
			Thread.sleep(100);
		}
	}

	/** What the check server has printed: its start line, then each post body. */
	String posts() throws Exception {
		return serverLog.exists() ? new String(Files.readAllBytes(serverLog.toPath())) : "";
	}

	/** Starts the app with the JAD's IOF and WWWD replaced, on the check server's port or the one after. */
	ApplicationMidlet start(String iof, int port, String rms) throws Exception {
		String jad = new String(Files.readAllBytes(new File("MelnoVio.jad").toPath()))
				.replaceAll("IOF: .*", "IOF: " + iof).replaceAll("WWWD: .*", "WWWD: http://localhost:" + port + "/");
		Files.write(new File("target/test.jad").toPath(), jad.getBytes());
		ApplicationMidlet.midlet = null;
		Headless.main(new String[] { "--rms", rms, "--appclassloader", "system", "MelnoVio.ApplicationMidlet",
				"--propertiesjad", "target/test.jad" });
		// Waits until the app has left its loading screen, which would otherwise hand over into the next start.
		for (int i = 0; i < 100 && (ApplicationMidlet.midlet == null || ApplicationMidlet.display.getCurrent() == null
				|| ApplicationMidlet.display.getCurrent() instanceof LoadingCanvas); i++) {
			Thread.sleep(100);
		}
		return ApplicationMidlet.midlet;
	}

	/** Waits until the phone shows a screen of that type. */
	Displayable shown(Class type) throws Exception {
		for (int i = 0; i < 100 && !type.isInstance(ApplicationMidlet.display.getCurrent()); i++) {
			Thread.sleep(100);
		}
		Displayable current = ApplicationMidlet.display.getCurrent();
		assertTrue("shows " + type + ", not " + current, type.isInstance(current));
		return current;
	}

	/** Chooses the command with that label on the screen, as its soft key would. */
	void fire(Displayable screen, String label) throws Exception {
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		Method listener = Displayable.class.getDeclaredMethod("getCommandListener");
		commands.setAccessible(true);
		listener.setAccessible(true);
		Vector all = (Vector) commands.invoke(screen);
		for (int i = 0; i < all.size(); i++) {
			Command command = (Command) all.elementAt(i);
			if (command.getLabel().equals(label)) {
				((CommandListener) listener.invoke(screen)).commandAction(command, screen);
				return;
			}
		}
		fail("no command " + label);
	}

	/** Waits until the app has ended and the phone has gone back to its launcher. */
	void assertEnded(ApplicationMidlet midlet) throws Exception {
		for (int i = 0; i < 50 && MIDletBridge.getCurrentMIDlet() == midlet; i++) {
			Thread.sleep(100);
		}
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}

	/** Waits until the phone's output holds text. */
	void assertPrinted(String text) throws Exception {
		for (int i = 0; i < 50 && output.toString().indexOf(text) < 0; i++) {
			Thread.sleep(100);
		}
		assertTrue("printed " + text, output.toString().indexOf(text) >= 0);
	}
}
