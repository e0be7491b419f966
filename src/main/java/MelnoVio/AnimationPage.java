/*
 * Runs a full-screen touch page that shows a thumb image, sweeps a ray image over it while it is
 * held, and after a hold longer than tapTime picks a random mood from Constants. The int field
 * screen moves from the animation screen to the analysing screen and, after 40 paint calls, to the
 * result screen. paint, the pointer handlers and obeservTime all read and change the shared touch
 * flag, press time and screen value. A Timer runs ApplicationAnimation every 50 ms. Banner ads are
 * fetched at construction and every 30 seconds into static fields, and touching a banner opens its
 * URL through the midlet.
 */
package MelnoVio;

import InneractiveSDK.IADView;

import com.sm.adslib.AdsObserver;
import com.sm.adslib.GetAds;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AnimationPage extends Canvas implements AdsObserver {

    Image thumbImage;
    int height;
    int width;
    /**
     * Top edge of the ray image; animateRay moves it between the top of the thumb and the thumb's
     * bottom minus the ray's height.
     */
    int lineYcord;
    int lineXcord;
    boolean isDownWard = true;
    int animationStartYcord = 0;
    /**
     * Static, so callAnimationPage can reset it to 0; pointerReleased ignores a release while it
     * is 0.
     */
    public static long pointerPressTime;
    public static long pointerReleaseTime;
    /**
     * Hold threshold in milliseconds, shared by obeservTime (fires while the finger is still down)
     * and pointerReleased (fires on lift).
     */
    public static long tapTime = 8000;
    // flag monitor surface have been touch by the user
    private boolean isTocuhed = false;
    private boolean isAnalyzedTime = false;
    private String moodText = "";
    /**
     * Replaced in the constructor by the number of mood texts; it is the exclusive upper bound
     * passed to randam.
     */
    private int maxLimit = 9;
    boolean isTopSelected;
    boolean isBottamSelected;
    /**
     * Static banner and button images; the ad callbacks replace topAdd and bottomAdd from
     * background threads.
     */
    public static Image topAdd;
    public static Image bottomAdd;
    public static Image messageBox;
    public static Image rayImage;
    public static Image tryAgain;
    public static Image BackButton;
    public static Image background;
    /**
     * Stay empty until an ad arrives; iOpenUrl swaps an empty or non-http URL for the home page.
     */
    public static String topAddURL = "";
    public static String bottomAddURL = "";
    // Get the adds from SmAdsLib
    public GetAds getAds = null;
    /**
     * adds Hight
     */
    int topAddHeight;
    int bottamAddHeight;
    // Display Text on the Mood Screen
    private String speText = "Press thumb on thumb mark and speak";
    private String[] speakText;
    /**
     * Screen ids 0, 1 and 2; paint branches on screen to choose what to draw.
     */
    private int animationScreen = 0;
    private int analysingScreen = 1;
    private int resultScreen = 2;
    public int screen = animationScreen;
    /**
     * Counts paint calls on the analysing screen; it returns to 0 when the result screen is
     * reached.
     */
    private int anysingTime = 0;
    Font font;
    Timer t;
    int startMoodYcord;
    /**
     * Null until a mood is picked; the result screen is only reached after it is set.
     */
    String[] detailMoodText;

    /** Constructor */
    public AnimationPage() {
        // Full-screen mode is set first so getHeight and getWidth report the whole display.
        setFullScreenMode(true);
        // Get the Hight and Width
        height = getHeight();
        width = getWidth();
        // get the External adds
        getAds = new GetAds(ApplicationMidlet.midlet,
                ConfigValue.SmIdint, width, height,
                ConfigValue.OnOffPath,
                this);

        // calculate adds Hight
         int tenPer = Constants.getPercentage(height, 10);
        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        try {
            thumbImage = Image.createImage("/thumb.png");
            rayImage = Image.createImage("/ray.png");
            messageBox = Image.createImage("/msg-box.png");
                 messageBox = Constants.scale(messageBox, width -20, messageBox.getHeight());
            tryAgain = Image.createImage("/try-again.png");
            BackButton = Image.createImage("/next.png");
            background = Image.createImage("/main.png");
            topAdd = Image.createImage("/topadd.png");
            topAdd = Constants.scale(topAdd, width - 40, tenPer);
            topAddHeight = tenPer;
            bottamAddHeight = tenPer;
            bottomAdd = Image.createImage("/bottamad.png");
            bottomAdd = Constants.scale(bottomAdd, width - 40, tenPer);
            // The timer is started only when every image above has loaded.
            startTimer();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // create Text content
        speakText = Constants.getTextRows(speText, font, width - 20 );

        maxLimit = Constants.moodText.length;

        // Top of the vertically centred thumb; with height 320 and a thumb 100 high it is 160 - 50
        // = 110, where the ray starts.
        animationStartYcord = height / 2 - (thumbImage.getHeight() / 2);
        lineYcord = animationStartYcord;
        getAdd();
        advertisementTimer();
    }

    private void advertisementTimer() {
        // Loops until interrupted, fetching a fresh banner every 30 seconds.
        new Thread(new Runnable() {

            public void run() {
                try {
                    while (true) {
                        Thread.sleep(30000L);
                        getAdd();
                    }
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
        }).start();
    }

    private void getAdd() {
        // A case-insensitive match of isRFWP with pasString selects the GetAds callback path; any
        // other value uses IADView.
        if (ApplicationMidlet.isRFWP.equalsIgnoreCase(ApplicationMidlet.pasString)) {
            getAds.getAdsBannerInThread();
        } else {
            getAddFromInner();
        }
    }
    private void getAddFromInner() {
        new Thread(new Runnable() {

            public void run() {
                try {
                    // Two separate requests fill the top and bottom banners; element 0 is the
                    // image and element 1 the URL. A null vector or a swallowed exception keeps
                    // the previous banner.
                    Vector topAdVector = IADView.getBannerAdData(ApplicationMidlet.midlet);
                    if (topAdVector != null) {
                        topAdd = (Image) topAdVector.elementAt(0);
                        System.out.println("topAdd  "+topAdd.getHeight());
                        topAddURL = (String) topAdVector.elementAt(1);
                    }
                    Vector bottomAdVector = IADView.getBannerAdData(ApplicationMidlet.midlet);
                    if (bottomAdVector != null) {
                        bottomAdd = (Image) bottomAdVector.elementAt(0);
                        bottomAddURL = (String) bottomAdVector.elementAt(1);
                    }
                    myPaint();
                } catch (Exception ex) {
                }
            }
        }).start();
    }

    /*
     * random number from st (inclusive) to end (exclusive)
     */
    public static int randam(int st, int end) {
        Random random = new Random();
        int no = Math.abs(random.nextInt());
        // end must exceed st, since equal values divide by zero; for st 0, end 9 and no 23 the
        // result is 0 + 23 % 9 = 5.
        return st + (no % (end - st));
    }

    void startTimer() {
        // The null check stops a second call from scheduling a second timer.
        if (t == null) {
            t = new Timer();
            t.schedule(new ApplicationAnimation(this), 0, 50); 
        }
    }

    void endTimer() {
        System.out.println("call logo");
        if (t != null) {
            // Clearing t after cancel lets startTimer create a new Timer later.
            t.cancel();
            t = null;
        }
    }

    protected void paint(Graphics g) {
        g.setColor(0xffffff);
        g.fillRect(0, 0, width, height);
        g.setFont(font);
        g.drawImage(messageBox, width / 2, height/2, Graphics.HCENTER | Graphics.VCENTER);
        g.drawImage(messageBox, width / 2, height/2, Graphics.HCENTER | Graphics.VCENTER);
        /**
         * Draw animation Page
         */
        if (screen == animationScreen) {
            // Draw the Moving Ray Image
            if (thumbImage != null) {
                g.drawImage(thumbImage, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
            }

            // Drawn after the thumb so the ray lies on top of it.
            animateRay(g);
            // write the text
            g.setColor(0x000000);
            drawSpeackText(g);
            if (isAnalyzedTime) {
                g.setColor(0x000000);
            }
            // Checked on every paint so the mood is chosen while the finger is still held, without
            // waiting for release.
            obeservTime();
        } else if (screen == analysingScreen) {
            g.setColor(0x000000);
            g.drawString("Analyze Sentence...", width / 2, height / 2, Graphics.TOP | Graphics.HCENTER);
            anysingTime++;
            if (anysingTime == 40) {
                screen = resultScreen;
                anysingTime = 0;
            }
        } else if (screen == resultScreen) {
            g.setColor(0x000000);
            // 20 px below the top of the centred message box; with height 320 and a box 200 high
            // it is 160 - 100 + 20 = 80.
            int Ycord = height / 2 - messageBox.getHeight() / 2 + 20;
            g.drawString(moodText, width / 2, Ycord, Graphics.TOP | Graphics.HCENTER);
            // Detail rows start one font line plus 10 px below the mood title.
            startMoodYcord = Ycord + 10 + font.getHeight();
            drawDetailMood(g);
        }
        // Draw the Try Again Image Screen
        if (screen == resultScreen) {
            // Retry appears only on the result screen, while the back button is always drawn; both
            // sit bottamAddHeight + 5 px above the bottom so they clear the bottom banner.
            g.drawImage(tryAgain, 10, height - (bottamAddHeight + 5), Graphics.BOTTOM | Graphics.LEFT);
        }
        g.drawImage(BackButton, width - 10, height - (bottamAddHeight + 5), Graphics.BOTTOM | Graphics.RIGHT);
        // Top Add
        drawTop(g);
        // Bottom Add
        drawBottom(g);
    }

    private void drawSpeackText(Graphics g) {
        int yCord = 2;
        if (topAdd != null) {
            // Instruction text starts just below the top banner when one is present.
            yCord = topAdd.getHeight() + 2;
        }
        int space = 2;
        // Each row moves down by the font height plus 2 px.
        for (byte i = 0; i < speakText.length; i++) {
            g.drawString(speakText[i], width / 2, (yCord + space), Graphics.TOP | Graphics.HCENTER);
            yCord += font.getHeight() + space;
        }
    }

    private void drawDetailMood(Graphics g) {        
        int yCord = startMoodYcord;
        int space = 2;
        for (byte i = 0; i < detailMoodText.length; i++) {
            g.drawString(detailMoodText[i], width / 2, (yCord + space), Graphics.TOP | Graphics.HCENTER);
            yCord += font.getHeight() + space;
        }
    }

    /**
     * On Time Event Check Appling Mood Time
     **/
    private void obeservTime() {
        // Only active while the thumb is held, since pointerReleased clears the flag.
        if (isTocuhed) {
            long currentTime = System.currentTimeMillis();
            long diff = currentTime - pointerPressTime;
            // With a press at time t, a paint at t + 8001 gives diff 8001 > 8000, so a mood is
            // chosen and the analysing screen begins.
            if (diff > tapTime) {
                System.out.println(" obeservTime Anylyse Mood  ");
                isAnalyzedTime = true;
                int moodNumber = randam(0, maxLimit);
                moodText = Constants.moodText[moodNumber];
                detailMoodText = Constants.getTextRows(Constants.moodText_detail[moodNumber], font, width-70);
                screen = analysingScreen;
                System.out.println(" Mood Text" + " " + moodText);
            }
        }
    }

    /**
     * Draw Top Image
     * @param g
     */
    private void drawTop(Graphics g) {
        if (topAdd != null) {
            if (isTopSelected) {
                g.setColor(Constants.selectedAdsColorCode);
                g.fillRect(0, 0, width, (topAdd.getHeight() + 5));
            }
            g.drawImage(topAdd, width / 2, 1, Graphics.TOP | Graphics.HCENTER);
        }

    }

    /**
     * Draw Bottam Image
     * @param g
     */
    private void drawBottom(Graphics g) {
        if (bottomAdd != null) {
            if (isBottamSelected) {
                g.setColor(Constants.selectedAdsColorCode);
                g.fillRect(0, height - (bottomAdd.getHeight() + 2), width, bottomAdd.getHeight() + 4);
            }
            g.drawImage(bottomAdd, width / 2, height, Graphics.BOTTOM | Graphics.HCENTER);
        }
    }

    /**
     * Animation Rayes
     * @param g
     */
    private void animateRay(Graphics g) {
        //reset background color
        g.setColor(0xffffff);
        g.drawImage(rayImage, width / 2, lineYcord,
                Graphics.HCENTER | Graphics.TOP);
        // The ray moves 2 px per paint only while touched; otherwise it stays where it stopped.
        if (isTocuhed) {
            // Start touching
            if (isDownWard) {
                lineYcord += 2;
                // With height 320, thumb 100 and ray 10, the ray turns upward at 160 + 50 - 10 =
                // 200 and turns back down at 110.
                if (lineYcord >= ((height / 2) + (thumbImage.getHeight() / 2 - rayImage.getHeight()))) {
                    isDownWard = false;
                }
            } else {
                lineYcord -= 2;
                if (lineYcord <= (height / 2 - (thumbImage.getHeight() / 2))) {
                    isDownWard = true;
                }
            }
        }
    }

    protected void pointerPressed(int x, int y) {
        System.out.println("pointerPressed x " + x + " y " + y);
        // A press inside the thumb's bounding box starts the hold; a press elsewhere leaves the
        // flag unchanged.
        if (y >= (height / 2 - thumbImage.getHeight() / 2) && y <= (height / 2 + thumbImage.getHeight() / 2)
                && x >= (width / 2 - thumbImage.getWidth() / 2) && x <= (width / 2 + thumbImage.getWidth() / 2)) {
            isTocuhed = true;
        }
        isAnalyzedTime = false;
        // Recorded for every press, but only used together with the touch flag.
        pointerPressTime = System.currentTimeMillis();

        // Top of the button row; both button tests use tryAgain's height, and the retry area
        // answers on every screen.
        int y1 = (height - (bottamAddHeight + 5 + tryAgain.getHeight()));
        //Touch retry
        if (x > 10 && x < (10 + tryAgain.getWidth())
                && y > y1 && y < (y1 + tryAgain.getHeight())) {
            System.out.println("Touch retry");
            screen = animationScreen;
        }

        //Touch next
        if (x > (width - (10 + BackButton.getWidth())) && x < (width - 10)
                && y > y1 && y < (y1 + tryAgain.getHeight())) {
            System.out.println("Touch back");
            screen = animationScreen;
            // Resets the page to the animation screen before switching to the main canvas, so the
            // next visit starts fresh.
            ApplicationMidlet.midlet.callMainCanvas();
        }

        //Touch topAdd
        if (topAdd != null && y > 1 && y < (topAdd.getHeight())
                && x > (width / 2 - (topAdd.getWidth() / 2)) && x < ((topAdd.getWidth() / 2) + width / 2)) {
            ApplicationMidlet.midlet.iOpenUrl(topAddURL);
        }


        //Touch bottom
        if (bottomAdd != null && y > (height - bottomAdd.getHeight()) && y < height
                && x > (width / 2 - (bottomAdd.getWidth() / 2)) && x < ((bottomAdd.getWidth() / 2) + width / 2)
                && x < width) {
            ApplicationMidlet.midlet.iOpenUrl(bottomAddURL);
        }
        myPaint();
    }

    protected void pointerReleased(int x, int y) {
        System.out.println("pointerReleased x " + x + " y " + y);
        // A press time of 0 means no press has been recorded since callAnimationPage.
        if (pointerPressTime > 0) {
            pointerReleaseTime = System.currentTimeMillis();
            long diff = pointerReleaseTime - pointerPressTime;
            System.out.println(" TotalPressesTime " + diff);
            // The screen check stops a release from picking a second mood after obeservTime has
            // already moved on to the analysing screen. Only a press that reached the thumb counts.
            if (diff > tapTime && screen == animationScreen && isTocuhed) {
                System.out.println("  Anylyse Mood  ");
                isAnalyzedTime = true;
                int moodNumber = randam(0, maxLimit);
                moodText = Constants.moodText[moodNumber];
                detailMoodText = Constants.getTextRows(Constants.moodText_detail[moodNumber], font, width-100);
                screen = analysingScreen;
                System.out.println(" Mood Text" + " " + moodText);
            } else {
                System.out.println("  Less Time  ");
            }
        }
        // Every release ends the hold, stopping the ray and the checks in obeservTime.
        isTocuhed = false;
        myPaint();
    }

    protected void pointerDragged(int x, int y) {
        System.out.println("pointerDragged x " + x + " y " + y);
        // Dragging onto the thumb starts the hold, but the hold is still timed from the original
        // press time.
        if (y >= (height / 2 - thumbImage.getHeight() / 2) && y <= (height / 2 + thumbImage.getHeight() / 2)
                && x >= (width / 2 - thumbImage.getWidth() / 2) && x <= (width / 2 + thumbImage.getWidth() / 2)) {
            isTocuhed = true;
        }
        myPaint();
    }

    /**
     * Repaint Screen
     *     
     */
    public void myPaint() {        
        // repaint only queues a paint, which runs later on the UI thread, so the ad threads and
        // callbacks can call it.
        repaint();
    }
    /**
     * Odd values send an ad to the top banner and even values to the bottom; the first callback
     * fills the top and the second the bottom.
     */
    private int count = 1;

    public void adsReceived(Vector vector) {
        try {
            System.out.println("adsReceived " + vector);
            // A vector with fewer than two elements, or a non-Image first element, sets nothing,
            // yet count still advances.
            if (vector != null && vector.size() >= 2) {
                if (count % 2 != 0) {
                    if (vector.elementAt(0) instanceof Image) {
                        topAdd = (Image) vector.elementAt(0);
                        topAddURL = (String) vector.elementAt(1);
                    }
                } else {
                    if (vector.elementAt(0) instanceof Image) {
                        bottomAdd = (Image) vector.elementAt(0);
                        bottomAddURL = (String) vector.elementAt(1);
                    }
                }
            }
            myPaint();
            count++;
        } catch (Exception e) {
        }
    }

    /**
     * Errors are ignored; the banners keep their last images.
     */
    public void adsReceivedError(int errorCode) {
    }
}
