package com.mirerix.boleto.direto;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Filter file names, skipping hidden files and backup files ending in "~"
 */
final class VisibleFileFilter implements FilenameFilter {
	@Override
	public boolean accept(final File currentDir, final String fileName) {
		if (fileName.charAt(0) == '.' || fileName.endsWith("~")) {
			return false;
		}
		return true;
	}
}
