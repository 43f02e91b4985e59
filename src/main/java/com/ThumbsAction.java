/*
 * Action that toggles the controller's thumbnail view: performing it passes a value derived from
 * the toggled state, and property changes carrying an Integer reset that state and the action's
 * values. Its name and value strings are decoded once, when the class loads.
 */
package com;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;

class ThumbsAction extends AbstractAction implements PropertyChangeListener {

	public ThumbsAction(Controller owner) {
		super(strings[1]);
		this.owner = owner;
	}

	/**
	 * The new value must be an Integer. With ParseFailure.debugLevel at 0, a value of 1 or less
	 * clears toggled and stores the fourth string under the first and third keys, while a larger
	 * value sets toggled and stores the second string under both keys. Otherwise only the third
	 * key is set, to the second string.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		int level = ParseFailure.debugLevel;
		int prefs = ((Integer)event.getNewValue()).intValue();

		apply: {
			if(level != 0) {
				break apply;
			}

			if(prefs <= 1) {
				this.toggled = false;
				this.putValue(strings[0], strings[3]);
				this.putValue(strings[2], strings[3]);
				return;
			}

			this.toggled = true;
			this.putValue(strings[0], strings[1]);
		}

		this.putValue(strings[2], strings[1]);
	}

	/**
	 * With ParseFailure.debugLevel at 0, the controller gets the opposite of toggled, so a toggled
	 * value of true sends false. The toggled field itself is not changed here.
	 */
	public void actionPerformed(ActionEvent event) {
		Controller target;
		boolean selected = false;

		try {
			selected = this.toggled;
			target = this.owner;
			if(ParseFailure.debugLevel == 0) {
				selected = !selected;
			}
		} catch(RuntimeException e) {
			throw e;
		}

		target.showThumbnails(selected);
	}

	boolean toggled = true;
	final Controller owner;
	private static final String[] strings;

	static {
		String[] decoded = new String[4];
		decoded[0] = decode("");
		decoded[1] = decode("");
		decoded[2] = decode("");
		decoded[3] = decode("");
		strings = decoded;
	}

	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		int i = 0;
		// a string of one character gets it decoded before the length check
		if(chars.length == 1) {
			chars[i] = (char)(chars[i] ^ keyAt(i));
			i++;
		}
		while(i < chars.length) {
			chars[i] = (char)(chars[i] ^ keyAt(i));
			i++;
		}
		return new String(chars).intern();
	}

	/**
	 * Gives the key for each position, repeating every five characters.
	 */
	private static int keyAt(int index) {
		switch(index % 5) {
		case 0:
			return 35;
		case 1:
			return 57;
		case 2:
			return 84;
		case 3:
			return 34;
		default:
			return 44;
		}
	}
}
