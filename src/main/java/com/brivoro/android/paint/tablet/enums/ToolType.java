/*
 * Numbers the drawing tools with codes 0 to 35 in declaration order, so each code equals the
 * constant's ordinal. fromInt turns a stored code back into a tool through a map built once in a
 * static block.
 */
package com.brivoro.android.paint.tablet.enums;

import java.util.HashMap;
import java.util.Map;

public enum ToolType {
    PEN_TOOL(0),
    ERASER_TOOL(1),
    MOVE_TOOL(2),
    SPOIT_TOOL(3),
    FILL_RECT_TOOL(4),
    FILL_ELLIPSE_TOOL(5),
    FILL_POLYGON_TOOL(6),
    BUCKET_TOOL(7),
    GRAD_TOOL(8),
    GRAD_CIRCLE_TOOL(9),
    SELECT_RECT_TOOL(10),
    SELECT_ELLIPSE_TOOL(11),
    SELECT_POLYGON_TOOL(12),
    SELECT_ROPE_TOOL(13),
    SELECT_WAND_TOOL(14),
    SELECT_PEN_TOOL(15),
    SELECT_ERASER_TOOL(16),
    TRANSFORM_TOOL(17),
    DIV_TOOL(18),
    CONTROL_TOOL(19),
    TEXT_TOOL(20),
    SNAP_SETTING_TOOL(21),
    MATERIAL_TOOL(22),
    FILTER_TOOL(23),
    SCRIPT_BRUSH_MARK_TOOL(24),
    LINEART_TOOL(25),
    ADD_COMMENT_TOOL(26),
    DRAW_LINE_TOOL(27),
    DRAW_POLYLINE_TOOL(28),
    DRAW_POLYGON_TOOL(29),
    DRAW_RECT_TOOL(30),
    DRAW_ELLIPSE_TOOL(31),
    DRAW_CURVE_TOOL(32),
    FILTER_NO_ZOOM_TOOL(33),
    PAN_TOOL(34),
    LASSO_ERASER_TOOL(35);

    private int value;

    /**
     * Codes are unique, so each put adds a new key. If a later constant repeated an existing code,
     * the put would replace the earlier entry.
     */
    private static final Map<Integer, ToolType> intToTypeMap = new HashMap<>();

    static {
        for (ToolType type : ToolType.values()) {
            intToTypeMap.put(type.value, type);
        }
    }

    ToolType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static ToolType fromInt(int value) {
        ToolType state = intToTypeMap.get(value);
        // Unknown codes fall back to PEN_TOOL instead of failing. For example, fromInt(36) or
        // fromInt(-1) returns PEN_TOOL.
        return state == null ? PEN_TOOL : state;
    }
}
