package it.ElnoNo.Fadeg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.SitoLega;

/**
 * L'avvio dell'app, ospitata da Robolectric: apre LogIn, l'activity di lancio, con il sito della
 * lega di stubs/, e salva la schermata in target/login.png. Si lancia con mvn test -Dtest=Avvio.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Avvio {

	@Test
	public void ApriLogIn() throws Exception {
		SitoLega.Avvia();
		LogIn login = Robolectric.buildActivity(LogIn.class).setup().get();
		View schermo = login.getWindow().getDecorView();
		// The decor view has a size only because setup() laid it out. A zero width would make
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(schermo.getWidth(), schermo.getHeight(), Bitmap.Config.ARGB_8888);
		// NATIVE graphics mode is what makes draw fill the bitmap with real pixels.
		schermo.draw(new Canvas(bitmap));
		File png = new File("target/login.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Schermata di LogIn: " + png.getAbsolutePath());
	}
}
