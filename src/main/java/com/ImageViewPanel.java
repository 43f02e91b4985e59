/*
 * Shows a page rendered by a PdfPage as an image centred in the panel, and lets the user drag a
 * rectangle to zoom into part of it. showPage asks the renderer for a fitted size, an image and a
 * transform, and keeps the inverse of that transform so the next region set in image pixels is
 * mapped back through it. paint draws the image and starts a fresh render once the image no longer
 * fits the panel. imageUpdate repaints as pixels arrive and signals the overlay flag when loading
 * ends, while the mouse handlers build the selection that setRegion applies.
 */
package com;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Rectangle2D;
import java.awt.image.ImageObserver;

import javax.swing.JPanel;

/** JComponent: A JPanel Subclass for showing images. */
public class ImageViewPanel extends JPanel implements
  ImageObserver, MouseListener, MouseMotionListener
{
  Image image;
  PdfPage renderer;
  /**
   * After showPage this holds the inverse of the renderer's transform; it is null until a page has
   * been shown.
   */
  AffineTransform transform;
  /**
   * The top-left corner of the centred image in panel pixels, recomputed on each paint and used to
   * shift both imageUpdate repaints and selections.
   */
  int offsetX, offsetY;
  Rectangle2D region, appliedRegion;
  Dimension imageSize;
  
  Rectangle selection;
  boolean selectionEnabled = false;
  
  /**
   * Reset at the start of each render and signalled by imageUpdate once loading finishes or fails;
   * clearOverlay waits on it.
   */
  SignalFlag overlay = new SignalFlag();
  
  public ImageViewPanel() {
    setPreferredSize(new Dimension(800, 600));
    setFocusable(true);
    
    addMouseListener(this);
    addMouseMotionListener(this);
  }
  
  public synchronized void showPage(PdfPage renderer) {
    PdfPage old = this.renderer;
    // let the previous renderer release what it rendered last
    if(old != null && imageSize != null) {
      old.release(imageSize.width, imageSize.height, appliedRegion);
    }
    this.renderer = renderer;
    
    if(renderer == null) {
      // no renderer, just clear
      image = null;
      region = null;
      transform = null;
      repaint();
      return;
    }
    overlay.reset();  
    
    Dimension size = ImageViewPanel.this.getSize();
    // A panel that has not been laid out yet reports a zero size, so nothing is rendered; the
    // renderer is already stored, so a later setRegion or showPage renders it.
    if(size.width + size.height == 0) return;
    
    // map the current region through the transform if both are set
    Rectangle2D region = (this.region == null)? null :
      ((transform == null)? this.region : 
        transform.createTransformedShape(this.region).getBounds2D());
    
    // ask the renderer for the image size that fits the panel
    Dimension imageSize = renderer.fitSize(size.width, size.height, region);
      
    image = renderer.createImage(imageSize.width, imageSize.height, region, this);
    
    // keep the inverse so panel coordinates map back into the region
    transform = renderer.createTransform(imageSize.width, imageSize.height, region);
    
    try {  
      // If inversion throws, the assignment is skipped and transform keeps the forward transform.
      transform = transform.createInverse();
    } catch (NoninvertibleTransformException e) {
      System.out.println(messages[1]);
      e.printStackTrace();
    }
    
    // These are recorded only after rendering, so the next showPage releases exactly the size and
    // region that this call produced.
    appliedRegion = region;
    this.imageSize = imageSize;
    repaint();
  }
  
  // hook called before the image is rendered again
  public synchronized void prepare() {
  }
  
  public void paint(Graphics g) {
    Dimension size = ImageViewPanel.this.getSize();
    g.setColor(this.getBackground());
    g.fillRect(0, 0, this.getWidth(), this.getHeight());
    
    if(image == null) {
      g.setColor(Color.black);
      g.drawString(messages[0], getWidth()/2 - 30, getHeight()/2);
    } else {
      // keep image in the center
      int iw = image.getWidth(null), ih = image.getHeight(null);
      // calculate the offset
      offsetX = (size.width - iw)/2;
      offsetY = (size.height - ih)/2;

      // The image fits when one side matches the panel exactly and the other is no larger; for a
      // panel of 800x600, an image of 800x450 is drawn at (0,75), but after a resize to 1000x600
      // it fails this test and is rendered again.
      if(iw == size.width ? ih <= size.height :
        (ih == size.height && iw <= size.width)) {
            g.drawImage(image, offsetX, offsetY, this);
      } else {
        // the image no longer fits the panel, render it again
        prepare();
        
        if(renderer != null) this.showPage(renderer);
        g.setColor(Color.red);
        g.drawLine(0, 0, getWidth(), getHeight());
        g.drawLine(0, getHeight(), getWidth(), 0);
      }
    }
    
    if(selection != null) {
      g.setColor(Color.red);
      g.drawRect(selection.x, selection.y, selection.width, selection.height);
    }
  }
  
  public PdfPage getRenderer() {
    return renderer;
  }
  
  public Dimension getImageSize() {
    return imageSize;
  }
  
  public Rectangle2D getAppliedRegion() {
    return appliedRegion;
  }
  
  /**
   * Index 0 is drawn when there is no image and index 1 is printed when the transform cannot be
   * inverted.
   */
  private static final String messages[] = { decode(""), decode("") };

  private static String decode(String s) {
    char[] cs = s.toCharArray();
    for(int i = 0; i < cs.length; i++) {
      int k;
      switch(i % 5) {
        case 0: k = 22; break;
        case 1: k = 97; break;
        case 2: k = 49; break;
        case 3: k = 5; break;
        default: k = 24; break;
      }
      cs[i] = (char)(cs[i] ^ k);
    }
    return new String(cs).intern();
  }

  public void clearOverlay() {
    overlay.awaitSignal();
  }
  
  public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) {
    Dimension size = ImageViewPanel.this.getSize();
      
    // x and y are relative to the image, so the image offset moves them into panel coordinates.
    if((infoflags & (SOMEBITS | ALLBITS)) != 0) {
      // new pixels arrived, repaint that part
      repaint(x+offsetX, y+offsetY, width, height);
    }
    
    if((infoflags & (ALLBITS | ERROR | ABORT)) != 0) {
      // image finished or failed, no further updates needed
      overlay.signal();
      // Returning false tells the image producer that no more updates are wanted.
      return false;
    }
    
    return true;
  }
  
  /** Set whether or not the panel should be selectable */
  public void setSelectionEnabled(boolean enabled) {
    selectionEnabled = enabled;
  }
  
  public void setRegion(Rectangle2D region) {
    this.region = region;
    showPage(renderer);
  }
  
  int pressX, pressY;
  
  public void mouseClicked(MouseEvent e) {}
  public void mouseEntered(MouseEvent e) {}
  public void mouseExited(MouseEvent e) {}
  public void mouseMoved(MouseEvent e) {}
  
  public void mousePressed(MouseEvent e) {
    pressX = e.getX();
    pressY = e.getY();
  }
  
  public void mouseReleased(MouseEvent e) {
    if(selectionEnabled && selection != null
      && selection.width != 0 && selection.height != 0) {
      // The selection is in panel pixels; subtracting the image offset makes it relative to the
      // image, and showPage then maps it through the stored inverse transform.
      setRegion(new Rectangle2D.Double(selection.x-offsetX,
        selection.y-offsetY, selection.width, selection.height));
      this.selection = null;
    } else {
      this.selection = null;
    }
  }
  public void mouseDragged(MouseEvent e) {
    int x = selectionEnabled ? e.getX() : 0;
    if(!selectionEnabled) return;
    int y = e.getY();
    
    int w = Math.abs(x-pressX);
    int h = Math.abs(y-pressY);
    
    // keep the panel's aspect ratio unless shift is held
    if((e.getModifiers() & KeyEvent.SHIFT_MASK) == 0) {
      // For example, with a panel of 800x600 the ratio is about 1.33; a drag of 200x100 has a
      // ratio of 2, so h grows to 150.
      float mAspect = (float)this.getWidth()/this.getHeight();
      float aspect = (float)w/h;
      
      if(aspect > mAspect) h = (int)(w/mAspect);
      else w = (int)(h*mAspect);
    }
    
    // When dragging left or up, the size may have changed, so the far corner is recomputed from
    // the press point.
    if(x < pressX) x = pressX - w;
    if(y < pressY) y = pressY - h;
    
    Rectangle oldSelection = selection;
    // Drags under 5 pixels on either side clear the selection, so mouseReleased never applies a
    // tiny or empty region.
    if(w < 5 || h < 5) {
      selection = null;
    } else {
      selection = new Rectangle(Math.min(pressX, x),
                                 Math.min(pressY, y),
                                 w, h);
    }

    // repaint the union of the old and the new selection
    Rectangle result = selection;
    if(result != null && oldSelection != null) {
      oldSelection.add(selection);
      result = oldSelection;
    } else if(result != null) result = new Rectangle(selection);
    else result = oldSelection;
    
    // include the right and bottom edges of the outline
    if(result != null) {
      // drawRect covers width+1 by height+1 pixels, so the repaint area is widened to include the
      // right and bottom edges.
      result.width++;
      result.height++;
    }
    
    if(result != null) repaint(result);
  }
}
