/*
 * Starts the application: on the first startApp it reads the application properties into
 * ConfigValue, settles the stored ad mode, builds AnimationPage and MainCanvas, and shows a start
 * ad through VservManager. When the stored flag is not "Yes", it first shows a LoadingCanvas and
 * posts through HTTPPost, saving a "Yes" reply. Other classes reach the running instance and its
 * Display through the static midlet and display fields. startMainApp chooses between a
 * LoadingCanvas and the main canvas, and midpStop either ends the app or shows an end ad.
 */
package MelnoVio;

import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class ApplicationMidlet extends MIDlet {
	public static Display display;
	private MainCanvas mainCanvas;
	public static ApplicationMidlet midlet;
	private String ourHomePageURL = "http://store.ovi.com/publisher/Sample%20Publisher";
	AnimationPage animationPage;
	private String exitString = "Data connection unavailable";
	/**
	 * Compared case-insensitively with isRFWP and with the HTTP reply.
	 */
	public static String pasString = "Yes";
	private String Add = "CheckADD";
	/**
	 * Holds the stored CheckADD value; it selects the ad source in AnimationPage and how midpStop
	 * exits.
	 */
	public static String isRFWP = "";
	/**
	 * True only when this run's HTTP reply was "Yes"; startMainApp reads it.
	 */
	private boolean currentSessionFindValue = false;
	CommanFunctions commanFunctions;
	/* Hash table */
	static Hashtable configHashTable;

	public void startApp() {
		// The platform calls startApp again on a resume: the pages, the check and the start ad are
		// done once, and the screen shown at the pause stays current.
		if (midlet == this) {
			return;
		}
		display = Display.getDisplay(this);
		midlet = this;
		readConfig();
		commanFunctions = new CommanFunctions();
		/*
		 * check Internet Connection
		 */
		
		String str="";
		 try {
			
			// A "No" IOF property stores "Yes" at once, which skips the HTTP check below.
			if (ConfigValue.isOFi.equalsIgnoreCase("No")) {
				isRFWP = pasString;
				Configuration.Set(Add, pasString);
			}
			isRFWP = Configuration.Get(Add);
			if (!isRFWP.equalsIgnoreCase(pasString)) {
				
				// The post runs synchronously inside startApp while the loading canvas is shown.
				LoadingCanvas loadingCanvas=new LoadingCanvas(this,false);
				display.setCurrent(loadingCanvas);
				
				try {
					str = HTTPPost.instanse().HttpByPost();
					
				} catch (Exception e) {
					// An exception or an empty reply shows the exit alert, but the pages below are
					// still built.
					commanFunctions.showAlertExit(exitString);
				}
				if (str == null) {
					str = "";
				}
				if (str.length() == 0) {
					commanFunctions.showAlertExit(exitString);
				}
				animationPage = new AnimationPage();
				mainCanvas = new MainCanvas(this);
				// A "Yes" reply is saved so later launches skip the check; any other reply sets
				// loadingCanvas.flag instead.
				if (str.equalsIgnoreCase(pasString)) {
					currentSessionFindValue = true;

					// Save in configuration
					isRFWP = pasString;
					Configuration.Set(Add, pasString);
					lunchAdd();
				}
				else{
					loadingCanvas.flag=true;
				}
			} else {
				animationPage = new AnimationPage();
				mainCanvas = new MainCanvas(this);
				lunchAdd();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	void readConfig() {
		try {
			ConfigValue.AppVer = getAppProperty("MIDlet-Version");
			ConfigValue.VenderName = getAppProperty("MIDlet-Vendor");
			ConfigValue.AppNAme = getAppProperty("MIDlet-Name");
			ConfigValue.SmId = getAppProperty("SMID");
			ConfigValue.OnOffPath = getAppProperty("STATS");
			ConfigValue.isOFi = getAppProperty("IOF");
			ConfigValue.Zid = getAppProperty("ZID");
			ConfigValue.innerID = getAppProperty("IA-X-appID");
			ConfigValue.WwwPath = getAppProperty("WWWD");
			// Parsed last, so a missing SMID leaves SmIdint unchanged without affecting the other
			// properties.
			ConfigValue.SmIdint = Integer.parseInt(ConfigValue.SmId);
		} catch (Exception e) {
		}
	}

	/**
	 * Destroy the MIDlet
	 * 
	 * @see javax.microedition.midlet.MIDlet#destroyApp(boolean)
	 */
	protected void destroyApp(boolean unconditional) {
		notifyDestroyed();
	}

	public void iOpenUrl(String URL) {
		System.out.println("iOpenUrl " + URL);
		// An empty or non-http URL falls back to ourHomePageURL.
		if (URL.length() == 0 || !URL.startsWith("http")) {
			URL = ourHomePageURL;
		}
		try {
			System.out.println("iOpenUrl " + URL);
			platformRequest(URL);
		} catch (Exception e) {
		}
	}

	public void callMainCanvas() {
		display.setCurrent(mainCanvas);
	}

	public void callAnimationPage() {
		// Clearing the press time makes AnimationPage ignore a release left over from the previous
		// screen.
		AnimationPage.pointerPressTime = 0;
		display.setCurrent(animationPage);
	}
	
	public void midpStop() {
		// Without the "Yes" flag the app is destroyed at once; otherwise VservManager shows the
		// end ad.
		if (!isRFWP.equalsIgnoreCase(pasString)) {
			destroyApp(true);
		} else {
			configHashTable = new Hashtable();
			configHashTable.put("staticAdOnlyOnFailure", "false");
			configHashTable.put("zoneId", ConfigValue.Zid);
			configHashTable.put("viewMandatory", "true");
			configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
			configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
			configHashTable.put("staticAdPosition", "0");
			configHashTable.put("staticAdTemplate", "staticAd_end.txt");
			configHashTable.put("showAds", "true");
			new VservManager(this, configHashTable).showAtEnd();
		}
	}
	/*
     * (non-Javadoc)
     *
     * @see javax.microedition.midlet.MIDlet#pauseApp()
     */
    protected void pauseApp() {
        // Check the AppFlow
        if (!VservManager.startMainApp) {
            return;
        }
        pauseMainApp();
    } 
    /**
     * Pause main app.
     */
    protected void pauseMainApp() {
        // add here your pauseApp code
    }
	private void lunchAdd() {
		// start the app flow
		configHashTable = new Hashtable();		
		configHashTable.put("staticAdOnlyOnFailure", "false");
		configHashTable.put("staticAdTemplate", "staticAd_start.txt");
		configHashTable.put("zoneId", ConfigValue.Zid);
		configHashTable.put("viewMandatory", "true");
		configHashTable.put("staticAdPosition", "0");
		configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
		configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
		configHashTable.put("showAds", "true");
		new VservManager(this, configHashTable).showAtStart();
	}
	/**
     * Start main app.
     */
    protected void startMainApp() {
        System.out.println("startMainApp");
        // A "Yes" flag loaded from storage rather than from this run's reply shows a LoadingCanvas
        // with true; otherwise the main canvas is shown.
        if (isRFWP.equalsIgnoreCase(pasString) && !currentSessionFindValue) {
        	LoadingCanvas loadingCanvas=new LoadingCanvas(this,true);
        	display.setCurrent(loadingCanvas);
        } else {
            callMainCanvas();
        }
    } 
    /**
     * Constructor main app.
     */
    public void constructorMainApp() {
        // add here your other code should be executed before the app started;
    }
}
