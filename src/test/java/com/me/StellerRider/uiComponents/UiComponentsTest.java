/*
 * Checks the button's touch rectangle and the digit label's three-place display, on textures made
 * under GameTestBase's mocks.
 */
package com.me.StellerRider.uiComponents;

import static org.junit.Assert.*;

import com.badlogic.gdx.math.Vector3;
import com.me.StellerRider.screens.GameTestBase;

import org.junit.Test;

public class UiComponentsTest extends GameTestBase {

	@Test
	public void aButtonIsClickedOnItsRectangleEdgesIncluded() {
		Button button = new Button();
		button.setStartButton();
		button.setLocation(10, 20);
		// Placed at (10, 20), the start button answers on its edges, x 10 to 160 and y 20 to 95,
		// whatever z is, but not half a unit outside them.
		assertTrue(button.isClicked(new Vector3(10, 20, 0)));
		assertTrue(button.isClicked(new Vector3(160, 95, 5)));
		assertFalse(button.isClicked(new Vector3(9.5f, 50, 0)));
		assertFalse(button.isClicked(new Vector3(160.5f, 50, 0)));
		assertFalse(button.isClicked(new Vector3(50, 19.5f, 0)));
		assertFalse(button.isClicked(new Vector3(50, 95.5f, 0)));
		button.setPauseButton();
		button.setStartButton();
		assertFalse(button.isClicked(new Vector3(86, 50, 0)));
	}

	@Test
	public void digitsArePaddedToThreePlaces() throws Exception {
		DigitLabel label = new DigitLabel();
		int[] numbers = {7, 90, 407, 1000, -1};
		// Numbers above 999 show as 999, and negative numbers show as 000.
		String[] shown = {"007", "090", "407", "999", "000"};
		for (int i = 0; i < numbers.length; i++) {
			label.setNumber(numbers[i]);
			assertEquals(shown[i], digits(label));
		}
	}
}
