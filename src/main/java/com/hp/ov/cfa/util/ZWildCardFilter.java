package com.hp.ov.cfa.util;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

/**
 * File name filter for a wild card pattern: '*' matches any run of characters, every other
 * character stands for itself, and the whole name must match.
 */
public class ZWildCardFilter implements FilenameFilter
{
    private Pattern pattern;

    public ZWildCardFilter(String wildCard)
    {
        StringBuffer regex = new StringBuffer();
        String[] parts = wildCard.split("\\*", -1);
        for (int i = 0; i < parts.length; i++)
        {
            if (i > 0)
                regex.append(".*");
            regex.append(Pattern.quote(parts[i]));
        }
        this.pattern = Pattern.compile(regex.toString(), Pattern.DOTALL);
    }

    public boolean accept(File dir, String name)
    {
        return pattern.matcher(name).matches();
    }
}
