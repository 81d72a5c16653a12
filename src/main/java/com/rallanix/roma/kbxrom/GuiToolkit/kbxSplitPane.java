/*
 * Wraps JSplitPane, passing the orientation and both child components straight to its constructors
 * and logging each construction through one static tracer shared by all instances; it adds no
 * other behaviour.
 */
package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.awt.Component;

import javax.swing.JSplitPane;

public class kbxSplitPane extends JSplitPane {
    public kbxSplitPane() {
        m_oRas.InOutVoid("kbxSplitPane()");
    }

    public kbxSplitPane(int iOrientation) {
        super(iOrientation);
        m_oRas.InOutVoid("kbxSplitPane(int)");
    }

    public kbxSplitPane(int newOrientation, Component left, Component right) {
        super(newOrientation, left, right);
        m_oRas.InOutVoid("kbxSplitPane(TreeNode)");
    }
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxSplitPane");
}
