package MelnoVio;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public class Constants {
	/** Colour of the highlight behind a selected banner. */
	public static int selectedAdsColorCode = 0x3399ff;

	/** The moods, each with its detail text at the same index of moodText_detail. */
	public static String[] moodText = { "Happy", "Sad", "Angry", "Calm", "Excited", "Tired", "Romantic",
			"Worried", "Confident" };
	public static String[] moodText_detail = {
			"You are in a cheerful mood. Share your smile with the people around you.",
			"You seem a little low today. Talk to a friend and let the day get lighter.",
			"Something has upset you. Take a deep breath before you answer anyone.",
			"You are relaxed and at peace. A good time to think things through.",
			"You are full of energy. Put it into something you have wanted to start.",
			"You need some rest. An early night will do you good.",
			"Love is in the air. Tell someone special how you feel.",
			"Something is on your mind. Write it down and it will look smaller.",
			"You feel sure of yourself. Go ahead with your plans today." };

	/**
	 * @return that percent of value
	 */
	public static int getPercentage(int value, int percent) {
		return value * percent / 100;
	}

	/**
	 * @return the image resized to width by height, nearest pixel, alpha kept
	 */
	public static Image scale(Image image, int width, int height) {
		int sourceWidth = image.getWidth();
		int sourceHeight = image.getHeight();
		int[] source = new int[sourceWidth * sourceHeight];
		image.getRGB(source, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
		int[] scaled = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				scaled[y * width + x] = source[(y * sourceHeight / height) * sourceWidth + x * sourceWidth / width];
			}
		}
		return Image.createRGBImage(scaled, width, height, true);
	}

	/**
	 * Breaks the text at spaces into rows no wider than width; a word wider than that stands alone.
	 */
	public static String[] getTextRows(String text, Font font, int width) {
		Vector rows = new Vector();
		String row = "";
		int start = 0;
		while (start < text.length()) {
			int end = text.indexOf(' ', start);
			if (end < 0) {
				end = text.length();
			}
			String word = text.substring(start, end);
			if (row.length() > 0 && font.stringWidth(row + " " + word) > width) {
				rows.addElement(row);
				row = word;
			} else {
				row = row.length() == 0 ? word : row + " " + word;
			}
			start = end + 1;
		}
		if (row.length() > 0) {
			rows.addElement(row);
		}
		String[] result = new String[rows.size()];
		rows.copyInto(result);
		return result;
	}
}
