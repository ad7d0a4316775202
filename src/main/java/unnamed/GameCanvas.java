/*
 * Draws one of three screens (scrolling instructions, a goodbye screen, or a score list) into the
 * shared offscreen buffer of LoadingCanvas and copies that buffer to the display on each paint.
 * setScreen picks the screen and resets scrolling. When transitionPending is set, the next paint
 * switches the display to the splash screen or the game canvas instead of drawing. Keys scroll the
 * instructions a page at a time, and the first paint of the goodbye screen starts a thread that
 * ends the application two seconds later.
 */
package unnamed;

import app.core.AppManager;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class GameCanvas 
	extends Canvas 
	implements Runnable 
{
	public MainMidlet midlet;
	public boolean isRunning = false;
	public boolean transitionPending = false;
	public Thread thread;

	public int halfWidth;
	public int halfHeight;
	public String[] instructionLines;	// instruction text
	public int lineHeight;			//height of a text line
	/**
	 * Never positive; it moves in steps of (visibleLines-1)*lineHeight, which is 132 pixels.
	 */
	public int scrollOffset;		// y position of text
	public int visibleLines;		// text lines shown per page

	public int screen;				// 1-instructions; 2-exit; 3-scores;

	public GameCanvas(MainMidlet m) 
	{
		midlet = m;
	
		halfWidth = midlet.screenWidth/2;
		halfHeight = midlet.screenHeight/2;

		lineHeight = 11;
		visibleLines = 13;
	}
	
	//initialize the text
	public void initLines()
	{
		instructionLines = new String[]{
			"Strike 'em 1.0",
			"",
			"Instructions",
	    	"Aim 'em, Swing 'em and strike",
			"'em! The sound of your bowling",
			"ball striking the 10 pins will",
			"definitely be music to the ears.",
			"Use keypad 4(left) and 6(right)",
			"to set your starting position.",
			"Press keypad 5 to set your spin",
			"and press 5 again to set your",
			"desired throw power.",
			"",
			"Powered by:",
			"Kestrel Games Inc.",
			"www.kestrelgames.example"
		};
	}
	
	public void setScreen(int s)
	{
		// Each screen change starts at the top of the text and cancels any pending display switch.
		scrollOffset = 0;
		transitionPending = false;
		screen = s;  
	}
	
	public void paint(Graphics graphics) 
	{	
		// clears canvas so that old graphics are not redrawn to it
		LoadingCanvas.offscreenGraphics.setColor(255,255,255); 
		LoadingCanvas.offscreenGraphics.fillRect(0,0,halfWidth*2,halfHeight*2);
		
		// A pending switch is used up by this paint, and the buffer gets only the white fill and
		// border before it is copied.
		if (transitionPending)
		{
			transitionPending = false;

			if (screen == 1)
			{
				AppManager.setScreen(midlet.display, midlet.splashScreen);				
			}
			else if (screen == 3)
			{
				AppManager.setScreen(midlet.display, midlet.gameCanvas);
			}
		}
		else
		{
			if(screen==1)
			{
					LoadingCanvas.offscreenGraphics.setColor(0,0,0); 
					LoadingCanvas.offscreenGraphics.fillRect(0,0,halfWidth*2,halfHeight*2);
					
					int line=-scrollOffset/lineHeight + visibleLines;
					if (line > instructionLines.length) line = instructionLines.length;

					LoadingCanvas.offscreenGraphics.setClip(0,0,176,176);
					for (int i = -scrollOffset/lineHeight; i<line; i++)
					{							
						// the first line and lines after a blank line are headings
						if(i==0 || instructionLines[i-1].equals(""))
						{
							TextRenderer.setColor(255,255,0);                    // text color: yellow
							TextRenderer.drawText(LoadingCanvas.offscreenGraphics,instructionLines[i],halfWidth,13+lineHeight*i+scrollOffset-1,3,1);
						}
						else
						{
						
							TextRenderer.setColor(255,255,200);
							TextRenderer.drawText(LoadingCanvas.offscreenGraphics,instructionLines[i],halfWidth,18+lineHeight*i+scrollOffset,2,1);
						}
					}				

				LoadingCanvas.offscreenGraphics.setClip(0,0,176,176);
				//Draw the scroll arrows
				LoadingCanvas.offscreenGraphics.setColor(255,255,255);
				int arrowsX=halfWidth+8;
				int arrowsYup=halfHeight*2-13;
				int arrowsYdown=halfHeight*2-13;
				// The up arrow shows whenever the text has been scrolled down.
				if (scrollOffset < 0) 
				{
					LoadingCanvas.offscreenGraphics.drawLine(arrowsX-10,arrowsYup+3,arrowsX-7,arrowsYup+6);
					LoadingCanvas.offscreenGraphics.drawLine(arrowsX-9,arrowsYup+3,arrowsX-6,arrowsYup+6);
					LoadingCanvas.offscreenGraphics.drawLine(arrowsX-9,arrowsYup+3,arrowsX-12,arrowsYup+6);
					LoadingCanvas.offscreenGraphics.drawLine(arrowsX-10,arrowsYup+3,arrowsX-13,arrowsYup+6);
				}
				// The down arrow shows while the last visible line index is below the last text
				// line: at offset 0 that is 12 < 15, at -132 it is 24, so the arrow disappears.
				if (visibleLines-1-((scrollOffset/lineHeight)) < instructionLines.length-1) 
				{
					LoadingCanvas.offscreenGraphics.drawLine(arrowsX-7,arrowsYdown+8,arrowsX-10,arrowsYdown+11);
					LoadingCanvas.offscreenGraphics.drawLine(arrowsX-6,arrowsYdown+8,arrowsX-9,arrowsYdown+11);
					LoadingCanvas.offscreenGraphics.drawLine(arrowsX-12,arrowsYdown+8,arrowsX-9,arrowsYdown+11);
					LoadingCanvas.offscreenGraphics.drawLine(arrowsX-13,arrowsYdown+8,arrowsX-10,arrowsYdown+11);
				}
			}
			else if(screen==2)
			{
				//Draw background
					if(LoadingCanvas.backImage!=null)
					LoadingCanvas.offscreenGraphics.drawImage(LoadingCanvas.backImage,halfWidth,0,Graphics.TOP|Graphics.HCENTER);
				
				//Make sounds, on the first paint of this screen only
					if(thread==null) {
					MainMidlet.soundIntro.play();
					MainMidlet.soundGameOver.play();
					
					// closes the application after a short delay
					thread=new Thread(this);
					// run() sleeps 2000 ms and then destroys the application.
					thread.start();
					}

			if(LoadingCanvas.backImage!=null)
			LoadingCanvas.offscreenGraphics.drawImage(LoadingCanvas.backImage,halfWidth,0,Graphics.TOP|Graphics.HCENTER);

			TextRenderer.setColor(255,255,255);// text color: white
			TextRenderer.drawText(LoadingCanvas.offscreenGraphics,"Thanks for playing",halfWidth-1,halfHeight-25,2,1);
	
			TextRenderer.setColor(0,255,255); // text color: cyan
			TextRenderer.drawText(LoadingCanvas.offscreenGraphics,"Strike 'em",halfWidth-1,halfHeight-13,3,1);

			TextRenderer.setColor(255,255,255);// text color: white
			TextRenderer.drawText(LoadingCanvas.offscreenGraphics,"Powered by Kestrel Games",halfWidth,halfHeight+lineHeight*1-7,1,1);
				
			TextRenderer.setColor(255,153,0); // text color: orange
			TextRenderer.drawText(LoadingCanvas.offscreenGraphics,"www.kestrelgames.example",halfWidth,halfHeight+lineHeight*2-9,2,1);
			}			
			else if(screen==3)
			{
					if(LoadingCanvas.backImage!=null)
					LoadingCanvas.offscreenGraphics.drawImage(LoadingCanvas.backImage,halfWidth,0,Graphics.TOP|Graphics.HCENTER);
					
					TextRenderer.setColor(0,255,255);                    // text color: cyan
					TextRenderer.drawText(LoadingCanvas.offscreenGraphics, "Score", halfWidth-1, 48, 3, 1);
					LoadingCanvas.offscreenGraphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
	
					// One row per entry, 13 pixels apart, starting 10 pixels above the centre;
					// scores needs at least as many entries as names.
					for (int i = 0; i<midlet.scoreTable.names.length; i++)
					{
						TextRenderer.setColor(255,255,255);                    // text color: white
						TextRenderer.drawText(LoadingCanvas.offscreenGraphics,midlet.scoreTable.names[i]+"   "+midlet.scoreTable.scores[i],halfWidth,halfHeight-10+i*13,2,1);
					}
			}
		}

		LoadingCanvas.offscreenGraphics.setClip(0,0,176,176);
		LoadingCanvas.offscreenGraphics.setColor(255,255,255);
		// The areas right of and below the halfWidth*2 by halfHeight*2 play area are painted
		// white, and then a black border is drawn around that area.
		LoadingCanvas.offscreenGraphics.fillRect(halfWidth*2,0,100,getHeight());
		LoadingCanvas.offscreenGraphics.fillRect(0,halfHeight*2,getWidth(),100);
		
		LoadingCanvas.offscreenGraphics.setColor(0,0,0);
		LoadingCanvas.offscreenGraphics.drawRect(0,0,halfWidth*2-1,halfHeight*2-1);

		// Copy the offscreen buffer to the screen
		graphics.drawImage(LoadingCanvas.offscreen,0,0,0);
		
		System.gc();
	}
		
	public void keyPressed(int keyCode) 
	{
		handleKey(keyCode);
	}
	
	public void handleKey(int keyCode) 
	{
		int gameAction = getGameAction(keyCode);
		
		if (screen == 1)
		{
			
			switch (gameAction) 
			{
				case Canvas.UP:
					// UP moves back a page of 12 lines only when the text is not already at the
					// top.
					if (scrollOffset < 0) scrollOffset += (visibleLines-1)*lineHeight; 
					break;
				
				case Canvas.DOWN:
					// DOWN moves forward a page while lines remain below it: with 16 lines, 13 <
					// 16 allows the first step and 25 < 16 stops the second.
					if (visibleLines-(scrollOffset/lineHeight) < instructionLines.length) scrollOffset -= (visibleLines-1)*lineHeight; 
					break;
			}		
		}	
				
		// Every key, on any screen, forces an immediate repaint, and that paint is also what
		// carries out a pending switch.
		repaint();
		serviceRepaints();
		
	}
	
	public void run() 
	{
		try 
		{
			// Any exception from the sleep is ignored, so the application is still destroyed if
			// the thread is interrupted.
			Thread.sleep(2000);
		}
		catch (Exception e) {}
		
		midlet.destroyApp(false);
		AppManager.destroy();
	}
}
