package com.garlelio.exam;

import android.graphics.Bitmap;

/**
 * Static methods to help with bitmap operations.
 */
public class BitmapUtils
{
	/**
	 * Resize a Bitmap to fit the given maximum dimensions.
	 * The image's aspect ratio is preserved.  A new Bitmap is allocated only when resizing is needed.
	 * @param input the input Bitmap.
	 * @param maxWidth the maximum width.
	 * @param maxHeight the maximum height.
	 * @return the resized Bitmap, or the input if it already fits.
	 */
	public static Bitmap resizeBitmap(Bitmap input, int maxWidth, int maxHeight)
	{
		int width = input.getWidth();
		int height = input.getHeight();
		// default output size is equal to input size
		int newWidth = width;
		int newHeight = height;
		boolean resize = false;

		// do not enlarge
		if ((width > maxWidth) || (height > maxHeight))
		{
			resize = true;
			// The side that must shrink more is fitted: 500x300 into 600x200 fits the height,
			// with ratio 0.667, and gives 333x200.
			if ((float) maxWidth / width < (float) maxHeight / height)
			{
				float ratio = (float) maxWidth / width;
				// The cast truncates: 800x600 into 400x400 gives ratio 0.5 and 400x300.
				newHeight = (int) (height * ratio);
				newWidth = maxWidth;
			}
			else
			{
				float ratio = (float) maxHeight / height;
				newWidth = (int) (width * ratio);
				newHeight = maxHeight;
			}
		}

		// resized image?
		if (resize) return Bitmap.createScaledBitmap(input, newWidth, newHeight, true);
		// no, just return the input
		return input;
	}
}
