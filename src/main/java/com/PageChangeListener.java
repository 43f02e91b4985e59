/*
 * Callback told to move the view to the given page number.
 */
package com;

public interface PageChangeListener {

   void gotoPage(int page);
}
