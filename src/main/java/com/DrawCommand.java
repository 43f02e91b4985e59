package com;

import java.awt.geom.Rectangle2D;

/** A drawing command of a page, run against the drawing state when the page is drawn. */
public abstract class DrawCommand {
	   /** Runs the command; returns the area it drew on, or null. */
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
