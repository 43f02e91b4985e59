/*
 * Reverses PNG per-scanline filtering: unfilter cuts the buffer into rows of one filter-type byte
 * plus scanlineLength data bytes, decodes each row in place with the matching helper against the
 * row decoded before it, and joins the rows into a flipped buffer ready to read. Row and pixel
 * sizes come from getWidth, getChannels and getBitDepth.
 */
package com;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class PngUnfilter extends ImageFilter
{
  public PngUnfilter()
  {
    super(1);
  }

  @Override
  public ByteBuffer unfilter(ByteBuffer rawData) throws IOException
  {
    List<byte[]> scanLines = new ArrayList<byte[]>();
    byte[] previousScanLine = null;
    // Partial bytes round up, e.g. width 10, one channel and bit depth 1 give ceil(10/8) = 2
    // bytes.
    int scanlineLength = (int) Math.ceil(getWidth() * getChannels() * getBitDepth() / 8.0D);
    // A trailing fragment shorter than a full row plus its type byte is left unread and dropped.
    while (rawData.remaining() >= scanlineLength + 1)
    {
      // each scanline starts with its filter type byte
      int color_type = rawData.get() & 0xFF;

      byte[] scanLine = new byte[scanlineLength];
      rawData.get(scanLine);
      switch (color_type)
      {
      case 0:
        break;
      case 1:
        unfilterSub(scanLine);
        break;
      case 2:
        unfilterUp(scanLine, previousScanLine);
        break;
      case 3:
        unfilterAverage(scanLine, previousScanLine);
        break;
      case 4:
        unfilterPaeth(scanLine, previousScanLine);
        break;
      // Any other filter type keeps the row's bytes as read.
      default:
      }
      scanLines.add(scanLine);
      // The decoded row feeds Up, Average and Paeth for the next row; null on the first row makes
      // them treat the row above as zeros.
      previousScanLine = scanLine;
    }

    ByteBuffer unfilteredData = ByteBuffer.allocate(scanLines.size() * scanlineLength);
    for (byte[] line : scanLines) {
      unfilteredData.put(line);
    }
    unfilteredData.flip();
    return unfilteredData;
  }

  protected void unfilterSub(byte[] in) {
    // Bytes per whole pixel, at least one; e.g. 3 channels of 8 bits gives 3, so each byte adds
    // the byte three positions left.
    int bpp = (int) Math.ceil(getBitDepth() * getChannels() / 8.0D);

    // Runs left to right, so in[i - bpp] is already decoded when read.
    for (int i = 0; i < in.length; i++)
    {
      int rawByte = in[i];
      int outByte = i - bpp >= 0 ? in[(i - bpp)] & 0xFF : 0;
      in[i] = (byte) (rawByte + outByte);
    }
  }

  protected void unfilterUp(byte[] in, byte[] previousScanLine) {
    if (previousScanLine == null) {
      return;
    }
    for (int i = 0; i < in.length; i++)
    {
      int rawByte = in[i];
      int outByte = previousScanLine[i];
      in[i] = (byte) (rawByte + outByte);
    }
  }

  protected void unfilterAverage(byte[] in, byte[] previousScanLine) {
    int bpp = (int) Math.ceil(getBitDepth() * getChannels() / 8.0D);

    for (int i = 0; i < in.length; i++)
    {
      int rawByte = in[i];
      int byteLeft = i - bpp >= 0 ? in[(i - bpp)] & 0xFF : 0;
      int byteUp = previousScanLine != null ? previousScanLine[i] & 0xFF : 0;
      // The byte cast wraps the sum modulo 256, as PNG filter arithmetic requires.
      in[i] = (byte) (rawByte + (int) Math.floor((byteLeft + byteUp) / 2));
    }
  }

  protected void unfilterPaeth(byte[] in, byte[] previousScanLine) {
    int bpp = (int) Math.ceil(getBitDepth() * getChannels() / 8.0D);

    for (int i = 0; i < in.length; i++)
    {
      int prediction = in[i];
      int byteA = i - bpp >= 0 ? in[(i - bpp)] & 0xFF : 0;
      int byteB = previousScanLine != null ? previousScanLine[i] & 0xFF : 0;
      int byteC = (i - bpp >= 0) && (previousScanLine != null) ? previousScanLine[(i - bpp)] & 0xFF : 0;
      in[i] = (byte) (prediction + paethPredictor(byteA, byteB, byteC));
    }
  }

  protected int paethPredictor(int byteA, int byteB, int byteC) {
    // E.g. a=10, b=20, c=15 gives p=15, pa=5, pb=5, pc=0, so c is chosen.
    int p = byteA + byteB - byteC;
    int pa = Math.abs(p - byteA);
    int pb = Math.abs(p - byteB);
    int pc = Math.abs(p - byteC);
    int Pr;
   
    // Ties favour a, then b.
    if ((pa <= pb) && (pa <= pc)) {
      Pr = byteA;
    } else {
      if (pb <= pc)
        Pr = byteB; else
        Pr = byteC;
    }
    return Pr;
  }
}
