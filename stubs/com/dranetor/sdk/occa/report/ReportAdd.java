/*
 * Stand-in for the report engine's "report add" reader and the external program built on it (the
 * engine is not part of this project). A report file here is the report's properties in property
 * text (celib.uri.PropertyText: SI_NAME, SI_DESCRIPTION, SI_AUTHOR, SI_HASTHUMBNAIL,
 * SI_HASSAVEDDATA, SI_PROMPTS, SI_LOGON_INFO, SI_ALERT_INFO, SI_RECORD_FORMULA, ...). Reading it
 * gives those properties as the engine reports them:
 *  - without a thumbnail request SI_HASTHUMBNAIL is false; with one, a report that has a
 *    thumbnail gets a PNG thumbnail file (its title drawn on it) named in SI_THUMBNAIL_FILENAME;
 *  - discarding saved data clears SI_HASSAVEDDATA;
 *  - a new report file is written (the report as read) and named in SI_LOCAL_FILEPATH.
 * As a program (the command the registry names "crystal.enterprise.javasdk.report.add") it takes
 * -report FILE [-newrpt] [-discard] [-thumbnail] and the other options the caller adds, and prints
 * the properties as property text; a report it cannot read gives SI_RESOURCE_ID and
 * SI_DESCRIPTION instead.
 */
package com.dranetor.sdk.occa.report;

import com.dranetor.celib.exception.CelibException;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.celib.uri.PropertyText;
import com.dranetor.sdk.properties.internal.PropertyIDs;
import com.dranetor.sdk.properties.internal.SDKPropertyBag;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

public class ReportAdd
{
    private static final Integer SI_THUMBNAIL_FILENAME = PropertyIDs.define("SI_THUMBNAIL_FILENAME");

    public static PropertyBag read(String reportFile, boolean thumbnail, boolean discardSavedData, boolean newReport) throws IOException
    {
        String text = new String(Files.readAllBytes(new File(reportFile).toPath()), StandardCharsets.UTF_8);
        PropertyBag bag = new SDKPropertyBag();
        try
        {
            PropertyText.parse(text, bag);
        }
        catch (CelibException e)
        {
            throw new IOException("Not a report file: " + reportFile + " (" + e.getMessage() + ")");
        }
        if (discardSavedData)
            bag.setProperty(PropertyIDs.SI_HASSAVEDDATA, Boolean.FALSE);
        if (!thumbnail)
            bag.setProperty(PropertyIDs.SI_HASTHUMBNAIL, Boolean.FALSE);
        else if (bag.getBoolean(PropertyIDs.SI_HASTHUMBNAIL))
            bag.setProperty(SI_THUMBNAIL_FILENAME, drawThumbnail(bag.getString(PropertyIDs.SI_NAME)));
        if (newReport)
        {
            File out = File.createTempFile("report", ".rpt");
            Files.write(out.toPath(), PropertyText.write(null, bag).getBytes(StandardCharsets.UTF_8));
            bag.setProperty(PropertyIDs.SI_LOCAL_FILEPATH, out.getAbsolutePath());
        }
        return bag;
    }

    private static String drawThumbnail(String title) throws IOException
    {
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 160, 120);
        g.setColor(Color.BLACK);
        g.drawString(title == null ? "" : title, 8, 20);
        g.dispose();
        File out = File.createTempFile("thumbnail", ".png");
        ImageIO.write(image, "png", out);
        return out.getAbsolutePath();
    }

    public static void main(String[] args)
    {
        String report = null;
        boolean thumbnail = false;
        boolean discard = false;
        boolean newReport = false;
        for (int i = 0; i < args.length; i++)
        {
            if (args[i].equals("-report") && i + 1 < args.length)
                report = args[++i];
            else if (args[i].equals("-thumbnail"))
                thumbnail = true;
            else if (args[i].equals("-discard"))
                discard = true;
            else if (args[i].equals("-newrpt"))
                newReport = true;
        }
        PrintStream out = System.out;
        PropertyBag result;
        try
        {
            if (report == null)
                throw new IOException("No -report option");
            result = read(report, thumbnail, discard, newReport);
        }
        catch (IOException e)
        {
            result = new SDKPropertyBag();
            result.setProperty(PropertyIDs.SI_RESOURCE_ID, "ReportAddFailed");
            result.setProperty(PropertyIDs.SI_DESCRIPTION, e.getMessage());
        }
        out.print(PropertyText.write(null, result));
        out.flush();
    }
}
