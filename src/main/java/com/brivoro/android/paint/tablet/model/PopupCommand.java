/*
 * Pairs a command type with two int values given as a text id and an icon image, to describe one
 * entry of a popup menu.
 */
package com.brivoro.android.paint.tablet.model;

import com.brivoro.android.paint.tablet.enums.CommandType;

public class PopupCommand
{
    private CommandType mCommandType;

    private int textId;

    private int iconImage;

    /**
     * Stores the three values unchanged. Every field has a setter, so an instance can be changed
     * after construction.
     */
    public PopupCommand(CommandType commandType, int textId, int iconImage)
    {
        super();

        this.mCommandType = commandType;
        this.textId = textId;
        this.iconImage = iconImage;
    }

    public CommandType getCommandType()
    {
        return mCommandType;
    }

    public void setCommandType(CommandType commandType)
    {
        this.mCommandType = commandType;
    }

    public int getTextId()
    {
        return textId;
    }

    public void setTextId(int textId)
    {
        this.textId = textId;
    }

    public int getIconImage()
    {
        return iconImage;
    }

    public void setIconImage(int iconImage)
    {
        this.iconImage = iconImage;
    }
}
