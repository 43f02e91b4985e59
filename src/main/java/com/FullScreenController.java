/*
 * Shows a Swing component in an undecorated full-screen frame on one screen. The screen is the
 * remembered one if still present, the only one if there is just one, or else the one the user
 * picks: chooseDevice opens a ScreenChooserFrame per device and blocks on the SignalFlag until
 * setDeviceFor records a device and signals. The static lastDevice carries that choice to later
 * instances, and exitFullScreen also signals so a pending wait ends.
 */
package com;

import java.awt.Container;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JFrame;

public class FullScreenController
{
	private static GraphicsDevice lastDevice;
	private GraphicsDevice device;
	private GraphicsDevice pendingDevice;
	private SignalFlag timer;
	private JFrame frame;
	private boolean fullScreenActive;

	public FullScreenController(JComponent component, boolean forceChoice)
	{
		this.fullScreenActive = false;
		this.timer = new SignalFlag();
		enterFullScreen(component, forceChoice);
	}

	public void exitFullScreen()
	{
		this.fullScreenActive = true;
		this.timer.signal();
		this.device.setFullScreenWindow(null);
		if (ParseFailure.debugLevel != 0 || this.frame != null)
			this.frame.dispose();
	}

	private void enterFullScreen(JComponent component, boolean forceChoice)
	{
		int flag = ParseFailure.debugLevel;
		if (flag == 0)
		{
			if (forceChoice)
				lastDevice = null;
			this.device = null;
		}
		GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
		GraphicsDevice[] devices = env.getScreenDevices();
		if (flag == 0)
		{
			if (lastDevice != null)
			{
				for (int i = 0; i < devices.length; i++)
					if (devices[i] == lastDevice)
						this.device = lastDevice;
			}
			if (devices.length == 1)
				this.device = devices[0];
			if (this.device == null)
				this.device = chooseDevice(devices);
			// exitFullScreen sets this flag; if it ran during the chooser wait, no frame is built
			// and the device is not remembered.
			if (this.fullScreenActive)
				return;
			lastDevice = this.device;
		}
		else if (lastDevice == null && devices.length == 1)
		{
			this.device = devices[0];
		}

		this.device.getDisplayMode();
		GraphicsConfiguration config = this.device.getDefaultConfiguration();
		this.frame = new JFrame(config);
		this.frame.setUndecorated(true);

		Rectangle bounds = config.getBounds();
		this.frame.setBounds(bounds);
		Container contentPane = this.frame.getContentPane();
		contentPane.add(component);
		this.frame.show();
		this.device.setFullScreenWindow(this.frame);
	}

	private GraphicsDevice chooseDevice(GraphicsDevice[] devices)
	{
		int flag = ParseFailure.debugLevel;
		this.timer.reset();
		ScreenChooserFrame[] frames = new ScreenChooserFrame[devices.length];
		int compatibleFrames = 0;
		int first = 0;
		for (int i = 0; i < devices.length; i++)
		{
			boolean supported = devices[i].isFullScreenSupported();
			if (flag != 0)
			{
				first = supported ? 1 : 0;
				break;
			}
			if (supported)
				compatibleFrames++;
			frames[i] = new ScreenChooserFrame(this, devices[i]);
		}

		// Waits until setPendingDevice or exitFullScreen signals the flag.
		if (flag == 0 || devices.length == 0)
			this.timer.awaitSignal();
		for (int i = first; i < frames.length; i++)
		{
			if (flag != 0)
			{
				frames[i].dispose();
				break;
			}
			if (frames[i] != null)
				frames[i].dispose();
		}
		return this.pendingDevice;
	}

	private void setPendingDevice(GraphicsDevice device)
	{
		this.pendingDevice = device;
		this.timer.signal();
	}

	/**
	 * Static hook through which other classes of the package hand a chosen device to a
	 * controller's private setter.
	 */
	static void setDeviceFor(FullScreenController schedule, GraphicsDevice device)
	{
		schedule.setPendingDevice(device);
	}
}
