/*
 * Presents a model-group particle, a choice, sequence or all, as a node named after its
 * compositor. Its children are found by handing each particle of the group to the shared
 * addSpecificChildren helper, so nested elements and groups appear directly beneath it. The node
 * adds nothing of its own to field names: it has no action string and passes full-name calculation
 * to the node before it in the path.
 */
package com.rallanix.roma.kbxrom.Mdr.TreeInfo;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.krr.mf.xmltree.KrrJModelGroup;
import com.rallanix.roma.krr.mf.xmltree.KrrJParticle;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.tree.TreePath;

/**
 * Node representation for an XmlTree modelGroup.
 *
 * @see kbxMdrInfoUtil
 * @see	kbxMdrInfoTree
 * @see kbxMdrNodeXmlAttribute
 * @see	kbxMdrNodeXmlElement
 * @see kbxMdrNodeXmlType
 * 
 */
public class kbxMdrNodeXmlModelGroup extends kbxMdrNodeFormat {
		    
    //----------------------------  Constants  -----------------------------
    public static final String CLASSID = kbxMdrNodeXmlModelGroup.class.getName();

    //-----------------------------  Members  ------------------------------
    private KrrJParticle m_particle = null;

    //------------------------------  Trace  -------------------------------
    private static kbxRasTrace m_ras = new kbxRasTrace(CLASSID);


    //---------------------------  Public Methods  -------------------------
    public kbxMdrNodeXmlModelGroup(KrrJParticle particle) {

        m_particle = particle;

        m_name = getCompositorString();

        // A repeated group shows the array marker after the model-group icon; otherwise only the
        // model-group icon is used.
        m_icons = kbxMdrInfoUtil.isArray(particle) 
            ? new Icon[] { kbxMdrInfoUtil.m_iconModelGroup, kbxMdrInfoUtil.m_iconArray }
            : new Icon[] { kbxMdrInfoUtil.m_iconModelGroup };
    }

    public JComponent getInfoMini(TreePath path) {
        kbxBox box = kbxBox.createVerticalBox();
        box.add(kbxMdrInfoUtil.createMiniInfoHeader("Model Group"));
        box.add(new kbxLabel("Compositor: " + this.getCompositorString()));
        box.add(new kbxLabel("Cardinality: " + kbxMdrInfoUtil.calcOccursString(this.m_particle)));
        return box;
    }

    public String getActionString(TreePath path) {
        return null;
    }

    //------------------------------  kbxMdrNodeFormat Methods -----------------------------
    /**
     * Implementation of the kbxMdrNodeFormat abstract method;
     * delegates to the node immediately before this one in the path.
     */
    protected String calcFullName(TreePath path, int elementIndex) {
        // Stepping back one index makes the previous path component compute the name. That
        // component must be a kbxMdrNodeFormat or the cast fails, and a group at index 0 would
        // make getPathComponent throw IllegalArgumentException.
        elementIndex--;
        return ((kbxMdrNodeFormat)path.getPathComponent(elementIndex)).calcFullName(path, elementIndex);
    }

    protected void fillChildren(Vector v) {

        // The particle must carry a model group, since getModelGroup is dereferenced here and in
        // getCompositorString.
        KrrJParticle[] particles = m_particle.getModelGroup().getParticles();
        // Particles are passed in the order the model group returns them, so the children appear
        // in that same order.
        for (int i=0; i<particles.length; i++) {
            kbxMdrInfoUtil.addSpecificChildren(particles[i], v);
        }
    }

    protected void fillDetails(Vector details) {
        details.add(new kbxNameValuePair("Compositor", this.getCompositorString()));
        details.add(new kbxNameValuePair("Cardinality", kbxMdrInfoUtil.calcOccursString(this.m_particle)));
    }

    //-----------------------------  Private Methods  ----------------------
    private String getCompositorString() {

        switch(this.m_particle.getModelGroup().getCompositor()) {
		    
            case KrrJModelGroup.CHOICE:
                return "choice";
			
            case KrrJModelGroup.SEQUENCE:
                return "sequence";

            case KrrJModelGroup.ALL:
                return "all";
			
            // Any compositor value other than the three known constants is displayed as Unknown
            // rather than rejected.
            default:
                return "Unknown";
        }
    }
}
