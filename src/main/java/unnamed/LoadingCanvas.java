/*
 * Shows the splash screen while run loads the logo and lane background, creates the game and state
 * canvases, and sets up the sound players the game uses. The constructor creates the 176 by 176
 * offscreen image, once, that both this canvas and BowlingCanvas draw into. paint shows the logo
 * with a loading notice in stage 0 and the loaded logo in stage 1; keys are handled only after run
 * sets stage 1.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import app.core.AppManager;
import player.MidiPlayer;

/**
 * Canvas that shows the splash screen while the game resources load.
 */
public class LoadingCanvas extends Canvas implements Runnable
{
	/**
	 * Half the midlet's screen size; doubled wherever the full drawn area is needed.
	 */
	public int halfWidth;
	public int halfHeight;
  /** 0 while loading, 1 once loading is done */
	public int stage;
	public Thread loaderThread;
  public boolean loaded= false;
  
  /** Main midlet */
  public MainMidlet midlet;
  /**
   * backImage is the background BowlingCanvas.paint draws; offscreen and offscreenGraphics form
   * the shared drawing surface.
   */
  public static Image backImage,logoImage,offscreen;
    public static Graphics offscreenGraphics;
  public LoadingCanvas(MainMidlet midlet)
  {
    
    this.midlet = midlet;
    stage = 0;
    halfWidth = midlet.screenWidth / 2;
    halfHeight = midlet.screenHeight / 2;
    
// Static, so only the first LoadingCanvas creates the image and later ones reuse it.
if (offscreenGraphics == null) {
      offscreen = Image.createImage( 176, 176);
      offscreenGraphics = offscreen.getGraphics();
    }
    
  }

  public void paint(Graphics g){
  if(stage==0){
  offscreenGraphics.setColor(255, 255, 255);
      offscreenGraphics.fillRect(0, 0, (halfWidth * 2), (halfHeight * 2));
      
           if (midlet.logoImage != null)
      {
        // A BOTTOM anchor at halfHeight plus half the logo's height centres the logo vertically.
        offscreenGraphics.drawImage(midlet.logoImage, halfWidth, (halfHeight + (midlet.logoImage.getHeight() / 2)), Graphics.BOTTOM | Graphics.HCENTER);
      }

            TextRenderer.setColor(255, 255, 255);
            TextRenderer.drawText(offscreenGraphics, "Loading ...", (halfWidth * 2) - 3, (halfHeight * 2) - 10, 1,
                              2);
    }
  else {
  // Stage 1 starts the intro tune and draws the logo loaded by run at the top; the midlet's copy
  // is released to free memory.
  MainMidlet.soundIntro.play(1);
      offscreenGraphics.setColor(255, 255, 255);
      offscreenGraphics.fillRect(0, 0, (halfWidth * 2), (halfHeight * 2));
      if (logoImage != null) {
        offscreenGraphics.drawImage(logoImage, halfWidth, 0, Graphics.TOP | Graphics.HCENTER);
        
      }
      midlet.logoImage = null;
      System.gc();
    
  }
    
   // White outside the screen area and a black frame, then the image is copied to the screen.
   offscreenGraphics.setClip(0, 0, getWidth(), getHeight());
      offscreenGraphics.setColor(255, 255, 255);
      offscreenGraphics.fillRect((halfWidth * 2), 0, 100, getHeight());
      offscreenGraphics.fillRect(0, (halfHeight * 2), getWidth(), 100);
      offscreenGraphics.setColor(0, 0, 0);
      offscreenGraphics.drawRect(0, 0, (halfWidth * 2) - 1, (halfHeight * 2) - 1);
    
      g.drawImage(offscreen,0,0,0);
    
    
  }

  
 

  public void keyPressed(int keyCode)
  {
    // Keys are ignored until loading is done.
    if(stage==1){
    handleKey(keyCode);
    }
  }


public void handleKey(int key)
  {
    // key code 23 of either sign opens the main menu
    if (key == 23 || key == -23) {
      midlet.mainMenu.setSelectedIndex(0, true);
      AppManager.setScreen(midlet.display, midlet.mainMenu);
    }
  }
   
    
  
public void run(){
 
    stage = 0;
    
      try{
        
        // A failed load only prints, so backImage can stay null; BowlingCanvas.paint checks for
        // that.
        logoImage = Image.createImage("/MainLogo.png");
        backImage = Image.createImage("/Back.png");
        }
        catch(Exception e){
        System.out.println("Image not found\n"+e);
        }
    // The game canvas is built before loadImages runs and before the sound players exist;
    // BowlingCanvas later plays the bowl and game-over players.
    midlet.gameCanvas = new BowlingCanvas(midlet);
    midlet.gameCanvas.addCommand(midlet.optionsCommand);
        midlet.gameCanvas.setCommandListener(midlet);
    midlet.gameCanvas.loadImages();
    
    midlet.stateCanvas = new GameCanvas(midlet);
    midlet.stateCanvas.addCommand(midlet.backCommand);
 			midlet.stateCanvas.setCommandListener(this.midlet);
        
        
        MainMidlet.soundIntro = new MidiPlayer("/Introduction.mid", "audio/midi");
      MainMidlet.soundIntro.setVolume(255);

      MainMidlet.soundGameOver = new MidiPlayer("/GameOver.mid", "audio/midi");
      MainMidlet.soundGameOver.setVolume(255);

      MainMidlet.soundPinHit = new MidiPlayer("/Hit.mid", "audio/midi");
      MainMidlet.soundPinHit.setVolume(255);

    MainMidlet.soundBowl = new MidiPlayer("/Bowl.mid", "audio/midi");
    MainMidlet.soundBowl.setVolume(255);

      MainMidlet.soundSpare = new MidiPlayer("/Spare.mid", "audio/midi");
      MainMidlet.soundSpare.setVolume(255);

    MainMidlet.soundStrike = new MidiPlayer("/Strike.mid", "audio/midi");
    MainMidlet.soundStrike.setVolume(255);


    try
      {
 				
      Thread.sleep(500L);
      }
    catch (Exception e) {}
        midlet.splashScreen.addCommand(midlet.optionsCommand);
        midlet.splashScreen.setCommandListener(midlet);
            
    // Stage 1 enables keys, and this repaint shows the finished screen.
    stage = 1;
    repaint();
    serviceRepaints();
    System.gc();
}
}
