package com.privanex.soapbubbles;

import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;

final class GameText extends Text
{
	private final float anchorX;

	GameText(final MainActivity activity, final float pX, final float pY, final String text, final IFont font)
	{
		super(pX, pY, font, text, activity.vertexBufferObjectManager);
		anchorX = pX;
	}

	// align 0 puts the text's left edge on its x, 1 its centre, 2 its right edge
	final void updateText(final String text, final int align)
	{
		this.setText(text);
		this.setPosition(anchorX - this.getWidth() * align / 2, this.getY());
	}
}
