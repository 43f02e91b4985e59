package com;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.geom.Rectangle2D;
import java.awt.print.Book;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

/**
 * The PDF viewer's main window: a tool bar, the thumbnails of the pages beside the page shown, and
 * full screen. Start it with the PDF file to show: {@code java com.Controller file.pdf}.
 */
public class Controller extends JFrame implements KeyListener, PageChangeListener {

    PdfFile document;
    /** The page shown, counted from 0. */
    int currentPage;
    final ImageViewPanel viewer = new ImageViewPanel();
    /** The full-screen panel, or null. */
    ImageViewPanel canvas;
    FullScreenController fullScreen;
    final JToggleButton button = new JToggleButton(new FullScreenAction(this, "Full screen", null));
    final JTextField field = new JTextField(3);
    final JToolBar bar = new JToolBar();
    PageStrip thumbs = new PageStrip(null);
    final JScrollPane thumbsPane = new JScrollPane(thumbs);
    final JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, thumbsPane, viewer);

    public Controller() {
        bar.add(new OpenAction(this, "Open"));
        bar.add(new PrintAction(this, "Print", null));
        bar.add(new FitAction(this, "Fit", null));
        bar.add(new ZoomAction(this, "Zoom in", null, 2));
        bar.add(new ZoomAction(this, "Zoom out", null, 0.5));
        ThumbsAction thumbsAction = new ThumbsAction(this);
        bar.add(thumbsAction);
        bar.add(button);
        field.setMaximumSize(field.getPreferredSize());
        field.addActionListener(new PageFieldListener(this));
        bar.add(field);
        split.addPropertyChangeListener(JSplitPane.DIVIDER_LOCATION_PROPERTY, thumbsAction);
        viewer.addKeyListener(this);
        getContentPane().add(bar, BorderLayout.NORTH);
        getContentPane().add(split, BorderLayout.CENTER);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowCloseAdapter(this));
        pack();
        setVisible(true);
    }

    public static void main(String[] args) throws IOException {
        Controller controller = new Controller();
        if (args.length > 0) controller.open(new File(args[0]));
    }

    /** Shows the first page of the PDF file and the thumbnails of its pages. */
    void open(File file) throws IOException {
        PdfFile document = new PdfFile(ByteBuffer.wrap(Files.readAllBytes(file.toPath())));
        thumbs.stop();
        this.document = document;
        thumbs = new PageStrip(document);
        thumbs.setListener(this);
        thumbsPane.setViewportView(thumbs);
        viewer.region = null;
        setTitle(file.getName());
        showPage(0);
    }

    /** Shows page n (from 0, kept within the document) in the page view or in full screen. */
    void showPage(int n) {
        if (document == null) return;
        currentPage = Math.max(0, Math.min(n, document.pageCount() - 1));
        field.setText(String.valueOf(currentPage + 1));
        ImageViewPanel panel = canvas != null ? canvas : viewer;
        panel.showPage(document.page(currentPage + 1, true));
        panel.requestFocusInWindow();
        thumbs.selectPage(currentPage);
    }

    public void gotoPage(int page) {
        showPage(page);
    }

    /** Goes to the page typed in the page field. */
    void gotoTypedPage() {
        try {
            showPage(Integer.parseInt(field.getText().trim()) - 1);
        } catch (NumberFormatException e) {
            field.setText(String.valueOf(currentPage + 1));
        }
    }

    /** Enters full screen (on a screen the user picks when choose is set), or leaves it. */
    void toggleFullScreen(boolean choose) {
        if (fullScreen == null) {
            button.setEnabled(false);
            new Thread(new CanvasInitializer(this, choose)).start();
        } else {
            fullScreen.exitFullScreen();
            fullScreen = null;
            canvas = null;
            button.setSelected(false);
            showPage(currentPage);
        }
    }

    /** Shows the middle of the page shown, factor times larger. */
    void zoom(double factor) {
        Dimension size = viewer.getImageSize();
        if (size == null) return;
        double w = size.width / factor, h = size.height / factor;
        viewer.setRegion(new Rectangle2D.Double((size.width - w) / 2, (size.height - h) / 2, w, h));
    }

    /** Fits the whole page in the view. */
    void fitPage() {
        viewer.setRegion(null);
    }

    /** Opens another PDF file, picked in a dialog. */
    void openChosenFile() {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(new DirectoryOrExtensionFilter(this));
        if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) return;
        try {
            open(chooser.getSelectedFile());
        } catch (IOException e) {
            JOptionPane.showMessageDialog(this, e.getMessage());
        }
    }

    /** Prints the document's pages, on the printer picked in the print dialog. */
    void printDocument() {
        if (document == null) return;
        PrinterJob job = PrinterJob.getPrinterJob();
        PrinterThread printer = printer(job);
        if (job.printDialog()) printer.start();
    }

    /** Puts the document's pages in the job; the thread returned prints them. */
    PrinterThread printer(PrinterJob job) {
        PrintTask task = new PrintTask(document);
        Book book = new Book();
        // a format of its own for each page: the print page turns the format it prints on
        for (int i = 0; i < document.pageCount(); i++) book.append(task, job.defaultPage());
        job.setPageable(book);
        return new PrinterThread(this, task, job);
    }

    /** Shows or hides the thumbnails. */
    void showThumbnails(boolean show) {
        if (show) split.resetToPreferredSizes();
        else split.setDividerLocation(0);
    }

    void close() {
        thumbs.stop();
        dispose();
    }

    public void keyPressed(KeyEvent event) {
        switch (event.getKeyCode()) {
        case KeyEvent.VK_LEFT:
        case KeyEvent.VK_PAGE_UP:
            showPage(currentPage - 1);
            break;
        case KeyEvent.VK_RIGHT:
        case KeyEvent.VK_PAGE_DOWN:
        case KeyEvent.VK_SPACE:
            showPage(currentPage + 1);
            break;
        case KeyEvent.VK_HOME:
            showPage(0);
            break;
        case KeyEvent.VK_END:
            showPage(Integer.MAX_VALUE);
            break;
        case KeyEvent.VK_ESCAPE:
            if (fullScreen != null) toggleFullScreen(false);
            break;
        }
    }

    public void keyReleased(KeyEvent event) {
    }

    public void keyTyped(KeyEvent event) {
    }
}
