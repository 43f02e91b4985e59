/*
 * Color space that passes components through an optional transform before handing them to a base
 * color space; when a transform is set, it also decides the component count.
 */
package com;

import java.awt.color.ColorSpace;

public class TransformingColorSpace extends PdfColorSpace {
	   public TransformingColorSpace(PdfColorSpace baseColorSpace, ColorTransform transform) {
		   super(null);
		   this.base = baseColorSpace;
		   this.transform = transform;
	   }

	   @Override
	   public int getNumComponents() {
		   PdfColorSpace target = this;

		   if(PdfColorSpace.flag == 0) {
			   if(this.transform != null) {
				   return this.transform.getNumComponents();
			   }

			   target = this.base;
		   }

		   return target.getNumComponents();
	   }

	   @Override
	   public PaintBase toRgb(float[] components) {
		   PdfColorSpace target = this;

		   // Components go through the transform first, and the base space then converts the
		   // transform's output to RGB.
		   if(PdfColorSpace.flag == 0) {
			   if(this.transform != null) {
				   components = this.transform.toRgb(components);
			   }

			   target = this.base;
		   }

		   return target.toRgb(components);
	   }

	   @Override
	   public ColorSpace getBaseColorSpace() {
		   // Defers to the base space, since this wrapper has no AWT color space of its own.
		   return this.base.getBaseColorSpace();
	   }

	   private PdfColorSpace base;
	   private ColorTransform transform;
}
