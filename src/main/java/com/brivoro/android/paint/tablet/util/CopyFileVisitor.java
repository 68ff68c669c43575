/*
 * Moves a directory tree from source to destination during a file-tree walk: each directory is
 * recreated at its relative path under destination before its entries are visited, each file is
 * moved there, and each source directory is deleted once its entries are done.
 */
package com.brivoro.android.paint.tablet.util;

import java.io.IOException;
import java.nio.file.CopyOption;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;

public final class CopyFileVisitor extends SimpleFileVisitor {
	public final Path destination;
	public final Path source;
	public final CopyOption[] copyOptions;

	public CopyFileVisitor(
			Path destination
			, Path source
			, CopyOption[] copyOptions) {
		super();
		this.destination = destination;
		this.source = source;
		this.copyOptions = copyOptions;
	}

	@Override
	public final FileVisitResult postVisitDirectory(Object file, IOException ioe) throws IOException {
		// By now every file in this directory has been moved and every subdirectory deleted, so it
		// is empty; the source root itself goes last.
		Files.delete((Path) file);
		return FileVisitResult.CONTINUE;
	}

	@Override
	public final FileVisitResult preVisitDirectory(Object dir, BasicFileAttributes attrs) throws IOException {
		Path path;
		path = (Path) dir;
		// E.g. source /a and dir /a/b/c give b/c, which resolves against destination /d to /d/b/c.
		path = source.relativize(path);
		path = destination.resolve(path);
		Files.createDirectories(path);
		return FileVisitResult.CONTINUE;
	}

	@Override
	public final FileVisitResult visitFile(Object file, BasicFileAttributes attrs) throws IOException {
		Path path;
		path = ((Path) file);
		path = source.relativize(path);
		path = destination.resolve(path);
		// Moves rather than copies; copyOptions decide, for instance, whether an existing target
		// is replaced.
		Files.move((Path) file, path, copyOptions);
		return FileVisitResult.CONTINUE;
	}
}
