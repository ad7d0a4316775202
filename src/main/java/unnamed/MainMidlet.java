/*
 * MIDlet entry point. The constructor registers the instance in AppManager.midlet, and startApp
 * hands over to AppManager.instance.start. startGame builds the commands, menus, score form and
 * score table once, runs the splash loader on a new thread and shows the splash. commandAction is
 * the single listener for the menus, the score form and the canvases; it dispatches on the command
 * and the source screen, using stateCanvas.screen codes 1 (instructions), 2 (exit) and 3 (scores)
 * and the static flags of BowlingCanvas.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import app.core.AppManager;
import player.MidiPlayer;

/**
 * <code>MainMidlet</code> class is MIDlet's implementation.
 *
 * <code>startApp()</code> hands the start-up over to
 * <code>AppManager</code>.
 *
 */
public class MainMidlet extends MIDlet implements CommandListener {
    
    /**
     * Created in initUi, so they are null until startGame has run once.
     */
    public Command cancelCommand;
    public Command selectCommand;
    public Command optionsCommand;
    public Command backCommand;
    public Command resumeCommand;
    public Command okCommand;
    
    public Display display;
    public BowlingCanvas gameCanvas;
	public GameCanvas stateCanvas;
    public List mainMenu;
	public List gameMenu;
    public LoadingCanvas splashScreen;
    public Image logoImage;
    
	public ScoreTable scoreTable;
    
    /**
     * Set to a fixed 176 by 176 in initUi rather than read from the display.
     */
    public int screenWidth, screenHeight;
    
    public Form scoreForm;
    public TextField nameField;
    
    /**
     * Static so BallClose can play the strike and spare sounds; both Sound On/Off entries stop all
     * six.
     */
    public static MidiPlayer soundIntro, soundGameOver, soundPinHit, soundBowl,
     soundSpare, soundStrike;
        
    /**
     * Makes repeated startGame calls skip initUi, so menus, commands and the score table are built
     * only once.
     */
    private boolean initialized;
    
    public void initUi() {
    	screenWidth = 176;
    	screenHeight = 176;
        
        display = Display.getDisplay(this);
        
        cancelCommand = new Command("Cancel", Command.HELP, 1);
        selectCommand = new Command("Select", Command.HELP, 1);
        optionsCommand = new Command("Options", Command.HELP, 1);
        // Back has priority 5, ranking it below the other commands, which all have 1.
        backCommand = new Command("Back", Command.HELP, 5);
        resumeCommand = new Command("Resume", Command.HELP, 1);
        okCommand = new Command("Ok", Command.OK, 1);
        
        splashScreen = new LoadingCanvas(this);
        
        try {
            // A missing logo is only printed; logoImage stays null.
            logoImage = Image.createImage("/CompanyLogo.png");
        } catch (IOException e) {
            System.out.println("logo image not found\n" + e);
        }

        mainMenu = new List("Options:", Choice.IMPLICIT, new String[] {
        //Initializing the main menu, appearing on the very beginning
            "Enter", "Instructions", "Sound On/Off", "Exit"
        }, null);
        mainMenu.addCommand(cancelCommand);
        mainMenu.setCommandListener(this);
        
        gameMenu = new List("Options:", Choice.IMPLICIT, new String[] { 
//Initializing the game's menu, appearing by the "Options" command on the game's screen
            "New", "Sound On/Off", "Score Board", "Back", "Exit"
        }, null);
        gameMenu.addCommand(cancelCommand);
        gameMenu.setCommandListener(this);

        nameField = new TextField("", "", 10, TextField.ANY);
        scoreForm = new Form("Score Board");
        scoreForm.append("Enter your name in the Score Board:");
        scoreForm.append(nameField);
        scoreForm.addCommand(okCommand);
        scoreForm.setCommandListener(this);
        
        // Its constructor opens the score record store, reading saved scores or writing defaults.
        scoreTable = new ScoreTable();
    }    
   
    public void startGame() throws MIDletStateChangeException {
    	if (!initialized) {
    		initialized = true;
    		initUi();
    	}
        // A Thread can be started only once, so each call runs the splash loader on a new one.
        splashScreen.loaderThread = new Thread(splashScreen);
        splashScreen.loaderThread.start();
        AppManager.setScreen(display, splashScreen);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    	try {
    		// Any exception here, including one from a gameCanvas that was never set, is swallowed
    		// so AppManager.destroy still runs.
    		gameCanvas.timer.cancel();
    	} catch (Exception e) {
    	}
        System.gc();        
        AppManager.destroy();        
    }

    public void commandAction(Command c, Displayable s) {
        // Cancel returns to the screen each menu was opened from: the splash for the main menu,
        // the game for the game menu.
        if (c == cancelCommand) {
			if (s == mainMenu) {
                AppManager.setScreen(display, splashScreen);                
            } else if (s == gameMenu) {
                AppManager.setScreen(display, gameCanvas);
            }
        } else if (c == backCommand) {
            // stateCanvas.screen decides the target: 1 goes back to the splash, and 3 goes back to
            // the game with the lanes redrawn.
            if (stateCanvas.screen == 1) { // instructions screen
				stateCanvas.transitionPending = true;
                AppManager.setScreen(display, splashScreen);                
            } else if (stateCanvas.screen == 3) { // score screen
                BowlingCanvas.visible = true;
                BowlingCanvas.redrawLanes = true;
				stateCanvas.transitionPending = true;
				AppManager.setScreen(display, gameCanvas);				
            }
        } else if (c == optionsCommand) {
            if (s == splashScreen) {
				mainMenu.setSelectedIndex(0, true);
                AppManager.setScreen(display, mainMenu);
            } else if (s == gameCanvas) {
                // While a game runs, Options is swapped for Resume, and a paused running game is
                // unpaused instead of opening the menu.
                if (BowlingCanvas.gameOver == false) {
                    gameCanvas.removeCommand(optionsCommand);
                    gameCanvas.addCommand(resumeCommand);
                }
                if (gameCanvas.paused && BowlingCanvas.gameOver == false)
                    gameCanvas.paused = false;
                else {
                    gameMenu.setSelectedIndex(0, true);
                    AppManager.setScreen(display, gameMenu);
                }
                BowlingCanvas.visible = true;
                BowlingCanvas.redrawLanes = true;
            }
        } else if (c == resumeCommand) {
            // Reverses the swap made when Options was chosen during a game.
            gameCanvas.removeCommand(resumeCommand);
            gameCanvas.addCommand(optionsCommand);
            gameCanvas.paused = false;
        } else if (c == okCommand) {
            // An empty name is stored as Player; the score screen then rebuilds its lines and is
            // shown.
            if (nameField.getString().length() == 0)
                scoreTable.addScore(BowlingCanvas.score, "Player");
            else
                scoreTable.addScore(BowlingCanvas.score, nameField.getString());
            stateCanvas.setScreen(3); // score screen
            stateCanvas.initLines();
            stateCanvas.repaint();
            AppManager.setScreen(display, stateCanvas);
        } else if (c == selectCommand || c == List.SELECT_COMMAND) {
			if (s == mainMenu) {
                if (mainMenu.getSelectedIndex() == 0) {
                    //Starting a new game
                    gameCanvas.removeCommand(resumeCommand);
                    // The canvas starts each game with Options and without Resume.
                    gameCanvas.addCommand(optionsCommand);
                    gameCanvas.newGame();
                    // Dropping the splash logo before gc lets it be collected during play; the
                    // game menu's Back entry loads /MainLogo.png into it again.
                    LoadingCanvas.logoImage = null;
                    System.gc();
					AppManager.setScreen(display, gameCanvas);
                } else if (mainMenu.getSelectedIndex() == 1) {
                    //Showing the instructions
					stateCanvas.setScreen(1); // instructions screen
                    stateCanvas.initLines();
                    AppManager.setScreen(display, stateCanvas);
                } else if (mainMenu.getSelectedIndex() == 2) {
                    //Sound On/Off
                    soundIntro.stop(); soundGameOver.stop(); soundPinHit.stop();
                    // These Sound On/Off branches stop all six players and then leave the menu.
                    soundBowl.stop(); soundStrike.stop(); soundSpare.stop();
                    AppManager.setScreen(display, splashScreen);
				} else {
                    //Showing the exit screen after "Exit" on the main menu
					stateCanvas.removeCommand(backCommand);
					// Back is removed from stateCanvas, and repaint followed by serviceRepaints
					// paints the exit screen before it is made current.
					stateCanvas.setScreen(2); // exit screen
                    stateCanvas.repaint();
                    stateCanvas.serviceRepaints();
					AppManager.setScreen(display, stateCanvas);
				}
            } else if (s == gameMenu) {
                if (gameMenu.getSelectedIndex() == 0) {
                    //Starting a new game
                    gameCanvas.removeCommand(resumeCommand);
                    gameCanvas.addCommand(optionsCommand);
                    gameCanvas.newGame();
					AppManager.setScreen(display, gameCanvas);
				} else if (gameMenu.getSelectedIndex() == 1) {
					//Turning sounds ON/OFF...
					//Going back to the game screen
                    soundIntro.stop(); soundGameOver.stop(); soundPinHit.stop();
                    soundBowl.stop(); soundStrike.stop(); soundSpare.stop();
                    AppManager.setScreen(display, gameCanvas);
				} else if (gameMenu.getSelectedIndex() == 2) {
                    //Showing the score table (score board)
					stateCanvas.setScreen(3); // score screen
                    AppManager.setScreen(display, stateCanvas);
				} else if (gameMenu.getSelectedIndex() == 3) {
					//Going back to the splash screen
                    try {
                        // If the image fails to load, the exception is ignored and the splash is
                        // shown anyway.
                        LoadingCanvas.logoImage = Image.createImage("/MainLogo.png");
                    } catch (Exception e) {}
                    AppManager.setScreen(display, splashScreen);
				} else {
                    //Showing the exit screen after "Exit" on the game menu
					stateCanvas.removeCommand(backCommand);
					stateCanvas.setScreen(2); // exit screen
                    stateCanvas.repaint();
                    stateCanvas.serviceRepaints();
					AppManager.setScreen(display, stateCanvas);
                }
            }
        } 
    }
    
	public void startApp() {
		// AppManager.start acts only on its first call, so later startApp calls after a pause do
		// nothing.
		AppManager.instance.start();
	}
    
	public MainMidlet() {
		// Registers the instance before startApp, since AppManager needs it for every Display
		// lookup.
		AppManager.midlet = this;
	}
}
