/*
 * Borderless frame placed on one screen device, holding a single large yellow button that runs
 * LaunchAction with this frame and the launcher. The button label is decoded once, when the class
 * loads.
 */
package com;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JFrame;

class ScreenChooserFrame extends JFrame {
    GraphicsDevice screen;
    final FullScreenController launcher;
    private static final String buttonLabel;

    static {
        // The loop alternates between a check step (k = 1), which ends once every character is
        // done, and a decode step (k = 0), which XORs the character with a key cycling every five
        // positions; a one-character input starts with the decode step.
        char ac[];
        int i = (ac = "".toCharArray()).length;
        int j = 0;
        char ac1[] = ac;
        int k;
        if(i == 1)
            k = 0;
        else
            k = 1;
        do
        {
            if(k != 0)
            {
                if(i <= j)
                {
                    String s1 = (new String(ac1)).intern();
                    buttonLabel = s1;
                    break;
                }
                k = 0;
            } else
            {
                char c = ac1[j];
                byte byte0;
                switch(j % 5)
                {
                    case 0: // '\0'
                        byte0 = 27;
                        break;

                    case 1: // '\001'
                        byte0 = 123;
                        break;

                    case 2: // '\002'
                        byte0 = 37;
                        break;

                    case 3: // '\003'
                        byte0 = 94;
                        break;

                    default:
                        byte0 = 120;
                        break;
                }
                ac1[j] = (char)(byte0 ^ c);
                j++;
                k = 1;
            }
        } while(true);
    }

    /**
     * The frame is built on the device's default configuration so that it appears on that screen.
     * The button keeps its preferred width plus 30 and gets a fixed height of 200.
     */
    public ScreenChooserFrame(FullScreenController launcher, GraphicsDevice dev) {
        super(dev.getDefaultConfiguration());
        this.launcher = launcher;
        setUndecorated(true);
        screen = dev;
        JButton button = new JButton(buttonLabel);
        button.setBackground(Color.yellow);
        button.addActionListener(new LaunchAction(this, launcher));
        Dimension buttonSize = button.getPreferredSize();
        buttonSize.width += 30;
        buttonSize.height = 200;
        button.setPreferredSize(buttonSize);
        getContentPane().add(button);
        pack();
        Rectangle dim = dev.getDefaultConfiguration().getBounds();
        // Centres the button size within the device bounds, offset by the device origin: bounds at
        // x 1920, 1920 wide and 1080 high, with a 130-wide button, give x 2815 and y 440.
        setLocation(dim.width / 2 - buttonSize.width / 2 + dim.x, dim.height / 2 - buttonSize.height / 2 + dim.y);
        // The frame is shown only after its size and location are set.
        show();
    }

}
