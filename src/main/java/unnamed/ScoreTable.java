/*
 * Keeps the five best scores, highest first, in two parallel arrays mirrored in the record store
 * "Bowling Score" as records 1 to 5, each a UTF name followed by a short score. The constructor
 * loads those records or, in an empty store, writes the five defaults. addScore inserts a score
 * into the arrays and rewrites all five records. Record store exceptions are swallowed everywhere,
 * leaving the arrays as they stand at that point.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public class ScoreTable {
    
    /**
     * Index 0 holds the best score; both arrays keep five entries.
     */
    public String[] names = { "Player", "Player", "Player", "Player", "Player" };
    public short[] scores = { 0, 0, 0, 0, 0 };
    
    public ScoreTable() {
        RecordStore scoreStore = null;
        try {
            scoreStore = RecordStore.openRecordStore("Bowling Score", true); //true=create if necessary
            if (scoreStore.getNumRecords() > 0) { // Read
                for (int i = 0; i < names.length; i ++) {
                    // Record IDs start at 1, so entry i is record i + 1.
                    byte[] input = scoreStore.getRecord(i + 1);
                    DataInputStream inputStream = new DataInputStream(
                     new ByteArrayInputStream(input));
                    names[i] = inputStream.readUTF();
                    scores[i] = inputStream.readShort();
                }
            } else { // Write
                // Seeding five records gives addScore the IDs 1 to 5 that its setRecord calls
                // need.
                for (int i = 0; i < names.length; i ++) {
                    ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                    DataOutputStream outputStream = new DataOutputStream(
                     byteStream);
                    outputStream.writeUTF(names[i]);
                    outputStream.writeShort(scores[i]);
                    outputStream.flush();
                    outputStream.close();
                    byte[] top5 = byteStream.toByteArray();
                    scoreStore.addRecord(top5, 0, top5.length);
                }
            }
        } catch (Exception e) {}
        finally {
            try {
                if(scoreStore != null) scoreStore.closeRecordStore();
            } catch(Exception e) {}
        }
    }
    
    /**
     * A score must beat an entry strictly: with {200, 150, 120, 90, 0}, a value of 0 returns false
     * and 1 returns true.
     */
    public boolean isHighScore(int value) {
        boolean returnValue = false;
        for (int i = 0; i < names.length; i ++) {
            if(value > scores[i]) {
                returnValue = true;
                break;
            }
        }
        return returnValue;
    }
    
    public void addScore(int value, String name) {
        // The first entry with a lower score takes the new one, later entries move down one and
        // the last drops off: 130 into {200, 150, 120, 90, 0} gives {200, 150, 130, 120, 90}.
        for (int i = 0; i < names.length; i ++) {
            if (value > scores[i]) {
                for(int s = names.length - 1; s > i; s --) {
                    names[s] = names[s - 1];
                    scores[s] = scores[s - 1];
                }
                names[i] = name;
                scores[i] = Short.parseShort("" + value);
                
                RecordStore scoreStore = null;
                try {
                    scoreStore = RecordStore.openRecordStore("Bowling Score", true);
                    // All five records are rewritten, since every entry from i down may have
                    // moved.
                    for (int j = 0; j < names.length; j ++) {
                        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                        DataOutputStream outputStream = new DataOutputStream(
                         byteStream);
                        outputStream.writeUTF(names[j]);
                        outputStream.writeShort(scores[j]);
                        outputStream.flush();
                        outputStream.close();
                        byte[] top5 = byteStream.toByteArray();
                        scoreStore.setRecord(j + 1, top5, 0, top5.length);
                    }
                } catch (Exception e) {}
                finally {
                    try {
                        if(scoreStore != null) scoreStore.closeRecordStore();
                    } catch(Exception e) {}
                }
                // Stops after one insertion so the score is not placed twice.
                break;
            }
        }
    }
}
