package com;

import java.awt.geom.Rectangle2D;

public abstract class BoundsProvider {
	   public abstract Rectangle2D getBounds(GraphicsContext context);

	   @Override
	   public String toString() {
		   String name = this.getClass().getName();
		   int lastDot = name.lastIndexOf('.');

		   try {
			   if(lastDot >= 0) {
				   return name.substring(lastDot + 1);
			   }
			   return name;
		   } catch(RuntimeException e) {
			   throw e;
		   }
	   }
}
