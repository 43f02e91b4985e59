/*
 * Converts CIE Lab colours to sRGB through XYZ, using a white point, a black point and an a/b
 * range read from a PDF dictionary. The constructor fills these from the dictionary and keeps the
 * defaults for any key that is absent. toRGB applies the inverse Lab transform, scales the result
 * by the white point and hands the XYZ triple to the shared sRGB space.
 */
package com;

import java.awt.color.ColorSpace;
import java.io.IOException;

public class LabColorSpace extends ColorSpace
{
   float[] whitePoint = { 1,1,1 };
   float[] blackPoint = { 0,0,0 };
   float[] range = { -100,100,-100,100 };
   
   /**
    * Holds the built-in sRGB space, which toRGB uses to map XYZ values to RGB.
    */
   static ColorSpace xyzSpace;
   private static final String[] strings;

   static
   {
      strings = new String[] { "", "", "" };
      LabColorSpace.xyzSpace = ColorSpace.getInstance(ColorSpace.CS_sRGB);
   }
   
   public LabColorSpace(PdfObject fd) throws IOException
   {
      super(ColorSpace.TYPE_Lab, 3);

      // Each optional entry overwrites the default array element by element, so the entry must
      // have at least as many items as the array.
      PdfObject d = fd.lookup(LabColorSpace.strings[1]);
      if (d != null)
      {
         for (int i=0; i<3; i++)
            whitePoint[i] = d.item(i).floatValue();
      }
      d = fd.lookup(LabColorSpace.strings[2]);

      if (d != null)
         for (int i=0; i<3; i++)	
            blackPoint[i] = d.item(i).floatValue();
      d = fd.lookup(LabColorSpace.strings[0]);

      if (d != null)
         for (int i=0; i<4; i++)	
            range[i] = d.item(i).floatValue();
   }

   @Override
   public int getNumComponents()
   {
      return 3;
   }

   // inverse of the Lab companding function
   public final float inverseF(float t)
   {
      // At or above the 6/29 threshold the cube is used; below it, a linear segment. For example,
      // t = 1 gives 1.
      return t >= 6/29.0f ? t * t * t : 0.12841855f * (t - 4/29.0f);
   }

   @Override
   public float[] toRGB(float[] c)
   {
      // Input that is not three components returns the blackPoint array itself, not a copy.
      if (c.length != 3)
         return blackPoint;

      // Example: L=100, a=0, b=0 gives p=q=r=1, so XYZ equals the white point.
      float p = (c[0] + 16) / 116.0f + (c[1] / 500.0f);
      float q = (c[0] + 16) / 116.0f;
      float r = (c[0] + 16) / 116.0f - (c[2] / 200.0f);

      float x = whitePoint[0] * inverseF(p);
      float y = whitePoint[1] * inverseF(q);
      float z = whitePoint[2] * inverseF(r); 
      return xyzSpace.fromCIEXYZ(new float[] { x, y, z });
   }

   @Override
   public float[] fromRGB(float[] c)
   {
      return new float[3];
   }

   @Override
   public float[] toCIEXYZ(float[] c)
   {
      return new float[3];
   }

   @Override
   public float[] fromCIEXYZ(float[] c)
   {
      return new float[3];
   }

   @Override
   public int getType()
   {
      return ColorSpace.TYPE_Lab;
   }
}
