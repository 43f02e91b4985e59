/*
 * Drives the viewer end to end as a user would. Before each test, a three-page PDF is written with
 * the com.lowagie writer into a temporary folder, Controller.main is started on it, and setup
 * waits until the frame shows page 1. All Swing work goes through onSwing, which runs a step on
 * the event thread and waits for it to finish. All polling goes through await, which re-checks a
 * condition there until it holds or 20 seconds pass. Input is simulated by dispatching events
 * straight to components, so handlers have run when the call returns. Each test ends by closing
 * the frame and checking that it was disposed.
 */
package com;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.print.PrinterJob;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Objects;
import java.util.function.BooleanSupplier;

import javax.print.DocFlavor;
import javax.print.StreamPrintServiceFactory;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;

/** The viewer, started as a user starts it, on a 3-page PDF; needs a display (Xvfb). */
class ViewerTest {

    /**
     * The frame opened for the current test; the tests read its fields directly.
     */
    Controller viewer;
    Path pdf;

    /**
     * Lets a lambda passed to onSwing throw checked exceptions.
     */
    interface Step {
        void run() throws Exception;
    }

    static void onSwing(Step step) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            try {
                step.run();
            } catch (Exception e) {
                // A checked exception is rethrown unchecked, and invokeAndWait hands it to the
                // caller as InvocationTargetException; assertion errors are not caught here and
                // reach the caller the same way.
                throw new IllegalStateException(e);
            }
        });
    }

    static void await(BooleanSupplier done) throws Exception {
        // Checks every 20 ms and calls fail after 20 seconds without success.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            boolean[] ok = new boolean[1];
            // The condition reads Swing state, so it is evaluated on the event thread and handed
            // back through a one-element array.
            onSwing(() -> ok[0] = done.getAsBoolean());
            if (ok[0]) return;
        }
        fail("timed out");
    }

    @BeforeEach
    void start(@TempDir Path dir) throws Exception {
        pdf = dir.resolve("three.pdf");
        Document document = new Document();
        PdfWriter.getInstance(document, new FileOutputStream(pdf.toFile()));
        document.open();
        // A new page before each paragraph puts "Page 1" to "Page 3" on separate pages.
        for (int i = 1; i <= 3; i++) {
            document.newPage();
            document.add(new Paragraph("Page " + i));
        }
        document.close();
        // main runs on the event thread; the frame it opens is then picked out as the displayable
        // Controller among all frames.
        onSwing(() -> Controller.main(new String[] { pdf.toString() }));
        viewer = (Controller) Arrays.stream(Frame.getFrames()).filter(f -> f instanceof Controller && f.isDisplayable())
                .findFirst().get();
        // Setup is complete only once page 1 is on the panel and its image has been rendered.
        await(() -> shown(viewer.viewer) == 1 && viewer.viewer.image != null);
    }

    @AfterEach
    void close() throws Exception {
        // Closing is simulated with WINDOW_CLOSING, and the next assertion requires the frame to
        // be disposed by the time that event has been handled.
        onSwing(() -> viewer.dispatchEvent(new WindowEvent(viewer, WindowEvent.WINDOW_CLOSING)));
        assertFalse(viewer.isDisplayable());
    }

    /** The page (from 1) a panel shows, 0 for none. */
    static int shown(ImageViewPanel panel) {
        return panel.getRenderer() == null ? 0 : panel.getRenderer().page.getPageNumber();
    }

    void key(Component target, int code) throws Exception {
        // The KEY_PRESSED event is dispatched directly, so the key handler has already run when
        // onSwing returns and the caller can assert at once.
        onSwing(() -> target.dispatchEvent(new KeyEvent(target, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED)));
    }

    /** Clicks the first tool bar button of that action type. */
    void click(Class<?> action) throws Exception {
        // Tool bar components are cast to AbstractButton one by one up to the match, so every
        // component before it must be a button.
        onSwing(() -> Arrays.stream(viewer.bar.getComponents()).map(c -> (AbstractButton) c)
                .filter(b -> action.isInstance(b.getAction())).findFirst().get().doClick());
    }

    @Test
    void showsPagesAndThumbnailsAndGoesToAnotherPage() throws Exception {
        PageStrip thumbs = viewer.thumbs;
        // Thumbnails render in the background, so the click waits until every page image exists.
        await(() -> Arrays.stream(thumbs.images).allMatch(Objects::nonNull));
        // a click on the third thumbnail (row counted as the strip lays them out)
        onSwing(() -> {
            int row = -1;
            // Each zero offset starts a new row, so counting zeros among the first three pages
            // gives the third page's row; with all three in one row only page 1 has offset 0, and
            // row ends at 0.
            for (int j = 0; j <= 2; j++) if (thumbs.pageOffsets[j] == 0) row++;
            thumbs.dispatchEvent(new MouseEvent(thumbs, MouseEvent.MOUSE_CLICKED, 0, 0, thumbs.pageOffsets[2] + 5,
                    row * thumbs.cellSize + 5, 1, false));
        });
        // selected counts from 0, so index 2 is page 3.
        await(() -> shown(viewer.viewer) == 3 && thumbs.selected == 2);
        onSwing(() -> {
            viewer.field.setText("2");
            // postActionEvent runs the field's listeners synchronously, so page 2 is shown before
            // the next assertion.
            viewer.field.postActionEvent();
        });
        assertEquals(2, shown(viewer.viewer));
        key(viewer.viewer, KeyEvent.VK_HOME);
        assertEquals(1, shown(viewer.viewer));
        key(viewer.viewer, KeyEvent.VK_RIGHT);
        // Moving right from page 1 updates the page field to 2.
        assertEquals("2", viewer.field.getText());

        click(ZoomAction.class);
        double pageWidth = viewer.viewer.getRenderer().page.getBBox().getWidth();
        // Zoom applies a region about half the page width, with a tolerance of 2% of the width.
        assertEquals(pageWidth / 2, viewer.viewer.getAppliedRegion().getWidth(), pageWidth / 50);
        click(FitAction.class);
        assertNull(viewer.viewer.getAppliedRegion());

        click(ThumbsAction.class);
        // The first thumbnails press collapses the divider to at most 1 pixel, and the second
        // opens it past 50.
        await(() -> viewer.split.getDividerLocation() <= 1);
        click(ThumbsAction.class);
        await(() -> viewer.split.getDividerLocation() > 50);
    }

    @Test
    void openDialogFiltersAndOpensThePickedFile() throws Exception {
        Path again = Files.copy(pdf, pdf.resolveSibling("again.pdf"));
        // invokeLater instead of onSwing keeps the test thread free while the dialog is up, so it
        // can wait for the dialog and then drive it.
        SwingUtilities.invokeLater(() -> Arrays.stream(viewer.bar.getComponents()).map(c -> (AbstractButton) c)
                .filter(b -> b.getAction() instanceof OpenAction).findFirst().get().doClick());
        await(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof JDialog && w.isShowing()));
        onSwing(() -> {
            JDialog dialog = (JDialog) Arrays.stream(Window.getWindows()).filter(w -> w instanceof JDialog && w.isShowing())
                    .findFirst().get();
            // The chooser is the first child of the dialog's content pane, where JFileChooser
            // places itself in the dialogs it builds.
            JFileChooser chooser = (JFileChooser) dialog.getContentPane().getComponent(0);
            assertTrue(chooser.getFileFilter() instanceof DirectoryOrExtensionFilter);
            // The filter must accept both the folder and the copied .pdf file.
            assertTrue(chooser.getFileFilter().accept(pdf.getParent().toFile()) && chooser.getFileFilter().accept(again.toFile()));
            chooser.setSelectedFile(again.toFile());
            chooser.approveSelection();
        });
        // Opening the picked file sets the frame title to the file's name and starts again at page
        // 1.
        await(() -> viewer.getTitle().equals("again.pdf") && shown(viewer.viewer) == 1);
    }

    @Test
    void fullScreenGoesToTheScreenPickedInTheChooserAndLeaves() throws Exception {
        // shift forces the screen chooser, a button on each screen (the tests' Xvfb has two)
        onSwing(() -> viewer.button.getAction().actionPerformed(
                new ActionEvent(viewer.button, ActionEvent.ACTION_PERFORMED, "", ActionEvent.SHIFT_MASK)));
        // One chooser frame shows per screen, and the test expects two.
        await(() -> Arrays.stream(Frame.getFrames()).filter(f -> f instanceof ScreenChooserFrame && f.isShowing()).count() == 2);
        // The chooser on the device whose ID ends in ".1" is the one on the second screen.
        ScreenChooserFrame second = (ScreenChooserFrame) Arrays.stream(Frame.getFrames())
                .filter(f -> f instanceof ScreenChooserFrame && f.isShowing() && f.getGraphicsConfiguration().getDevice()
                        .getIDstring().endsWith(".1")).findFirst().get();
        onSwing(() -> ((AbstractButton) second.getContentPane().getComponent(0)).doClick());
        // Full screen is ready once the canvas exists and the button is enabled again.
        await(() -> viewer.canvas != null && viewer.button.isEnabled());
        ImageViewPanel canvas = viewer.canvas;
        assertTrue(canvas.isShowing());
        assertSame(second.screen, canvas.getGraphicsConfiguration().getDevice());
        assertFalse(second.isDisplayable());
        assertEquals(1, shown(canvas));
        // While full screen is on, the main panel holds no renderer.
        assertEquals(0, shown(viewer.viewer));
        key(canvas, KeyEvent.VK_END);
        assertEquals(3, shown(canvas));
        key(canvas, KeyEvent.VK_ESCAPE);
        // Escape clears fullScreen and hides the canvas, and the main panel resumes at page 3, the
        // page reached in full screen.
        assertNull(viewer.fullScreen);
        assertFalse(canvas.isShowing());
        assertEquals(3, shown(viewer.viewer));
    }

    @Test
    void printsThePagesInAPrintJob() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrinterJob job = PrinterJob.getPrinterJob();
        // The print service writes PostScript into the in-memory buffer, so no printer is
        // involved.
        job.setPrintService(StreamPrintServiceFactory.lookupStreamPrintServiceFactories(
                DocFlavor.SERVICE_FORMATTED.PAGEABLE, "application/postscript")[0].getPrintService(out));
        PrinterThread printer = viewer.printer(job);
        printer.start();
        // Waits at most 20 seconds for the print thread to finish.
        printer.join(20000);
        String postScript = out.toString("ISO-8859-1");
        // ISO-8859-1 maps each byte to one character; the page comments must reach page 3 with no
        // page 4, so exactly three pages were printed.
        assertTrue(postScript.contains("%%Page: 3 3") && !postScript.contains("%%Page: 4"), postScript);
    }
}
