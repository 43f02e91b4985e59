/*
 * Runs a print task on its own thread. The task first prepares the printer job, then the job
 * prints, and a PrinterException is reported to the user in an error dialog. The task's finish
 * step runs afterwards, both when printing succeeds and when it fails with that exception.
 */
package com;

import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JOptionPane;

class PrinterThread extends Thread {

    PrintTask task;
    PrinterJob printerJob;
    final Controller owner;
    private static final String[] STRINGS = { decode(""), decode("") };

    // Restores an embedded string constant by XOR-ing each character with a rotating mask
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int i = 0;
        // Returns early because the do-while below would otherwise index the first character of an
        // empty array.
        if (chars.length == 0) return "";
        do {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 115;
                    break;
                case 1:
                    mask = 125;
                    break;
                case 2:
                    mask = 124;
                    break;
                case 3:
                    mask = 121;
                    break;
                default:
                    mask = 96;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }

    public PrinterThread(Controller owner, PrintTask task, PrinterJob printerJob) {
        super();
        this.owner = owner;
        this.task = task;
        this.printerJob = printerJob;
    }

    @Override
    public void run() {
        try {
            task.execute(printerJob);
            printerJob.print();
        } catch (PrinterException e) {
            // Message type 0 is JOptionPane.ERROR_MESSAGE, and owner is passed as the dialog's
            // parent.
            JOptionPane.showMessageDialog(owner, STRINGS[1] + e.getMessage(),
                    STRINGS[0], 0);
        }
        // Only PrinterException is caught, so any other exception thrown above ends the thread
        // before this call.
        task.finish();
    }
}
