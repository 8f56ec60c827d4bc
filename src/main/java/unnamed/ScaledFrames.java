/*
 * Holds image rows as parallel arrays of row numbers and byte rows, where only some rows carry
 * data, and builds a resized copy from another instance. The constructor resamples each target row
 * from the original by nearest neighbour, stepping in 16.16 fixed point and skipping rows the
 * original lacks. loadFrames then stores the result along with its lowest and highest row numbers,
 * and getFrameData finds a row by its number or returns null.
 */
package unnamed;

import java.util.Vector;

final class ScaledFrames {
	private int[] frameIndices;
	private byte[][] frameData;
	private int id;
	private byte[] imageData;
	int minIndex, maxIndex;

	private void loadFrames(Vector indicesVector, Vector framesVector) {
		frameIndices = new int[indicesVector.size()];
		frameData = new byte[frameIndices.length][];
		for (int i = 0; i < frameIndices.length; i++) {
			frameIndices[i] = ((Integer)indicesVector.elementAt(i)).intValue();
			frameData[i] = (byte[])framesVector.elementAt(i);
		}

		// No row with data: minIndex and maxIndex stay 0, as for an empty original.
		if (frameIndices.length == 0)
			return;
		minIndex = frameIndices[0];
		maxIndex = frameIndices[0];	   	
		for (int i = 1; i < frameIndices.length; i++) {
			minIndex = Math.min(minIndex, frameIndices[i]);
			maxIndex = Math.max(maxIndex, frameIndices[i]);
		}
	}

	public ScaledFrames(final int id, final byte[] imageData, final ScaledFrames original, final int rateW, final int rateH, final int w, final int h) {
		this.id = id;
		this.imageData = imageData;
		
		// An empty original shares its index array with this copy; frameData stays null, and
		// getFrameData loops zero times and returns null.
		if (original.frameIndices.length == 0) {
			frameIndices = original.frameIndices;
			return;
		}
		
		Vector indicesVector = new Vector();
		Vector framesVector = new Vector();

	    int lastRow = h;
	    int rateYFixed = rateH;
	    int rateXFixed = rateW;

	    // rates are 16.16 fixed point; sampling starts at half a step
	    int y = rateYFixed / 2;
	    int x = rateXFixed / 2;
	    // continue still runs the update clause, so y advances and x resets for every target row;
	    // for example, rateH 0x20000 starts y at 0x10000 and reads original rows 1, 3, 5 and so
	    // on.
	    for (int i = 0; i < lastRow; i++, y += rateYFixed, x = rateXFixed / 2) {
	      int origRow = y >> 16;
	      int origRowIndex = -1;
	      for (int j = 0; j < original.frameIndices.length; j++) {
	        if (original.frameIndices[j] == origRow) {
	          origRowIndex = j;
	          break;
	        }
	      }
	      if (origRowIndex == -1)
	        continue;

	      byte[] newRow = new byte[w];

	      for (int j = 0; j < w; j++, x += rateXFixed) {
	        // x >> 16 must stay below the original row length, or this throws
	        // ArrayIndexOutOfBoundsException; with rateW 0x8000, columns 0, 0, 1, 1 are read.
	        newRow[j] = original.frameData[origRowIndex][x >> 16];
	      }
	      indicesVector.addElement(new Integer(i));
	      framesVector.addElement(newRow);
	    }

		loadFrames(indicesVector, framesVector);
	}
	
	public int getId() {
		return id;
	}

	static byte[] getImageData(ScaledFrames scaledFrames) {
		return scaledFrames.imageData;
	}

	static byte[] getFrameData(final ScaledFrames scaledFrames, final int i) {
		for (int j = 0; j < scaledFrames.frameIndices.length; j++) {
			if (scaledFrames.frameIndices[j] == i) {
				return scaledFrames.frameData[j];
			}
		}
		return null;
	}
}
