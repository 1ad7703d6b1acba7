/*
 * Holds sound state as static flags that every screen reads and writes directly. The flags are
 * saved as eight text lines, one boolean per line, in a file on external storage. load and save
 * must handle the flags in the same order. Any failure is swallowed, so defaults or values already
 * read stay in place.
 */
package com.obnetra.ambientsounds.lite;

import com.badlogic.gdx.Gdx;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class Settings
{
    /**
     * These initial values are what remains when no file exists or reading fails before a flag is
     * reached.
     */
    public static boolean soundEnabled = false;
    public static boolean turnoff = false;

    public static boolean crickets = false;
    public static boolean canopy1 = false;
    public static boolean rain = false;
    public static boolean smallriver = false;
    public static boolean forest1 = false;
    public static boolean forest2 = false;

    /**
     * Resolved relative to external storage by Gdx.files.external.
     */
    public static final String file = ".ambientsounds";

    public static void load()
    {
        BufferedReader in = null;
        try
        {
            in = new BufferedReader(new InputStreamReader(Gdx.files.external(file).read()));
            // Boolean.parseBoolean returns false for null, so a file with fewer lines leaves the
            // trailing flags false instead of throwing.
            soundEnabled = Boolean.parseBoolean(in.readLine());
            turnoff = Boolean.parseBoolean(in.readLine());
            crickets = Boolean.parseBoolean(in.readLine());
            canopy1 = Boolean.parseBoolean(in.readLine());
            rain = Boolean.parseBoolean(in.readLine());
            smallriver = Boolean.parseBoolean(in.readLine());
            forest1 = Boolean.parseBoolean(in.readLine());
            forest2 = Boolean.parseBoolean(in.readLine());
        }
        catch (Throwable e)
        {
            // :( It's ok we have defaults
        }
        finally
        {
            // Closing in finally releases the reader whether parsing finished or not; a failed
            // close is ignored.
            try
            {
                if (in != null) in.close();
            }
            catch (IOException e)
            {
            }
        }
    }

    public static void save()
    {
        BufferedWriter out = null;
        try
        {
            // write(false) truncates, so each save replaces the whole file instead of appending
            // eight more lines.
            out = new BufferedWriter(new OutputStreamWriter(Gdx.files.external(file).write(false)));
            out.write(Boolean.toString(soundEnabled) + "\n");
            out.write(Boolean.toString(turnoff) + "\n");
            out.write(Boolean.toString(crickets) + "\n");
            out.write(Boolean.toString(canopy1) + "\n");
            out.write(Boolean.toString(rain) + "\n");
            out.write(Boolean.toString(smallriver) + "\n");
            out.write(Boolean.toString(forest1) + "\n");
            out.write(Boolean.toString(forest2) + "\n");
        }
        catch (Throwable e)
        {
        }
        finally
        {
            try
            {
                // The buffered text reaches the file only when close flushes it, so this close is
                // what completes the save.
                if (out != null) out.close();
            }
            catch (IOException e)
            {
            }
        }
    }
}
