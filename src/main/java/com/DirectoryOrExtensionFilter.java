/*
 * File chooser filter that accepts directories and files whose names end in a suffix held in a
 * static string table, and that reports a description from the same table. The table is built
 * once, when the class loads.
 */
package com;

import java.io.File;

import javax.swing.filechooser.FileFilter;

final class DirectoryOrExtensionFilter extends FileFilter {
	final Controller owner;
	private static final String[] strings;
	
	DirectoryOrExtensionFilter(Controller controller) {
		super();
		this.owner = controller;
	}
	
	@Override
	public boolean accept(File file) {
		boolean directory = file.isDirectory();
		// When ParseFailure.debugLevel is not 0, only directories are accepted.
		if (ParseFailure.debugLevel != 0) return directory;

		return directory || file.getName().endsWith(strings[0]);
	}

	@Override
	public String getDescription() {
		return strings[1];
	}

	static {
		// Unmask the XOR-encoded string table
		String[] decryptedStrings = new String[2];
		String[] encrypted = { "", "" };
		// Each character is XORed with a key picked by its position modulo 5, so the key sequence
		// repeats every five characters. The results are interned, with index 0 used as the suffix
		// and index 1 as the description.
		for (int n = 0; n < encrypted.length; n++) {
			char[] chars = encrypted[n].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int key;
				switch (i % 5) {
				case 0: key = 54; break;
				case 1: key = 43; break;
				case 2: key = 41; break;
				case 3: key = 5; break;
				default: key = 25; break;
				}
				chars[i] ^= key;
			}
			decryptedStrings[n] = new String(chars).intern();
		}

		strings = decryptedStrings;
	}
}
