/*
 * Drawing command that applies a stored affine transform to the context when replayed and draws
 * nothing. A null transform is refused at construction, with a message decoded when the class
 * loads.
 */
package com;

import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

class TransformCommand extends DrawCommand
{
	AffineTransform transform;
	private static final String message;

	public TransformCommand(AffineTransform transform)
	{
		// When ParseFailure.debugLevel is not 0, the constructor returns before checking, leaving
		// transform null.
		if (ParseFailure.debugLevel != 0)
			return;

		if (transform == null)
			throw new RuntimeException(message);

		this.transform = transform;
	}

	@Override
	public Rectangle2D getBounds(GraphicsContext context)
	{
		context.transform(this.transform);
		return null;
	}

	static
	{
		// decode the string constant
		char[] cArray = "".toCharArray();
		int i = 0;
		// The do-while runs only for a non-empty array, since its body indexes before it tests.
		if (cArray.length > 0)
		do
		{
			int key;
			switch (i % 5)
			{
			case 0:
				key = 35;
				break;
			case 1:
				key = 12;
				break;
			case 2:
				key = 43;
				break;
			case 3:
				key = 72;
				break;
			default:
				key = 11;
			}
			cArray[i] = (char) (cArray[i] ^ key);
			i++;
		}
		while (i < cArray.length);
		message = new String(cArray).intern();
	}
}
