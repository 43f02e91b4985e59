package com;

import java.awt.color.ColorSpace;

public class TransformingColorSpace extends ColorFunction {
	   public TransformingColorSpace(ColorFunction baseColorSpace, ColorTransform transform) {
		   super(null);
		   this.base = baseColorSpace;
		   this.transform = transform;
	   }

	   @Override
	   public int getNumComponents() {
		   ColorFunction target = this;

		   if(ColorFunction.flag == 0) {
			   if(this.transform != null) {
				   return this.transform.getNumComponents();
			   }

			   target = this.base;
		   }

		   return target.getNumComponents();
	   }

	   @Override
	   public PaintBase toRgb(float[] components) {
		   ColorFunction target = this;

		   if(ColorFunction.flag == 0) {
			   if(this.transform != null) {
				   components = this.transform.toRgb(components);
			   }

			   target = this.base;
		   }

		   return target.toRgb(components);
	   }

	   @Override
	   public ColorSpace getBaseColorSpace() {
		   return this.base.getBaseColorSpace();
	   }

	   private ColorFunction base;
	   private ColorTransform transform;
}
