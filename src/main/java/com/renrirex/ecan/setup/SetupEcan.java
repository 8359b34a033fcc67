/*
 * Builds the eCAN entries in the authorization store from resource bundles: a root application
 * system, first-level subapplications under it and second-level subapplications under each of
 * those. main and the first two create methods read the shared EcanSetup bundle; each second-level
 * entry reads its own EcanSetup_<name> bundle, which also lists its resources, modules, groups and
 * group-module grants. All writes go through one static AuthUtil set by the constructor, so an
 * instance must exist before any create method runs, and parents are created before children. Each
 * create method logs and rethrows its failure; main logs it and stops.
 */
package com.renrirex.ecan.setup;

import com.renrirex.vfj.auth.AppsystemBean;
import com.renrirex.vfj.auth.AuthUtil;
import com.renrirex.vfj.auth.GroupBean;
import com.renrirex.vfj.auth.ModuleBean;
import com.renrirex.vfj.auth.ResourceBean;
import com.renrirex.vfj.common.string.StringUtil;

import java.util.ResourceBundle;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 初始化ecan系统
 */
public class SetupEcan {

    public static Log logger = LogFactory.getLog(SetupEcan.class);

    /**
     * Static but assigned in the constructor: every instance shares it, each new instance replaces
     * it, and it stays null until the first SetupEcan is built.
     */
    private static AuthUtil authUtil = null;

    public SetupEcan() {
        authUtil = new AuthUtil();
    }

    public static final void main(String args[]) {
        try {
            // "admin" is passed as suplabel to every AuthUtil call made below.
            String suplabel = "admin";

            SetupEcan ecanUtil = new SetupEcan();
            //eCAN application setup
            ecanUtil.createEcan(suplabel);
            ResourceBundle rb = ResourceBundle
                    .getBundle("com.renrirex.ecan.setup.EcanSetup");
            // ecan.subapp is a comma-separated list; for example "a,b" creates a and b under the
            // root, and after each one the names listed under ecan.a.subapp or ecan.b.subapp as
            // its children, in list order.
            Vector subapp = StringUtil.parseString(rb.getString("ecan.subapp"),",");
            for (int i=0;i<subapp.size();i++){
                ecanUtil.createEcanSubapp(suplabel,(String)subapp.get(i));
                Vector sub_subapp = StringUtil.parseString(rb.getString("ecan."+subapp.get(i)+".subapp"),",");
                for (int j=0;j<sub_subapp.size();j++)
                    ecanUtil.createEcanSubapp_sub(suplabel,(String)subapp.get(i),(String)sub_subapp.get(j));
            }   
            logger.info("succeed in setting eCan up!");
        } catch (Exception e) {
            // Only the exception text is logged; entries created before the failure are not
            // removed here.
            logger.error("eCan set up failed in exception!" + e.toString());
        }

    }

    /**
     * 初始化ecan系统
     */
    public void createEcan(String suplabel) throws Exception {
        try {
            ResourceBundle rb = ResourceBundle
                    .getBundle("com.renrirex.ecan.setup.EcanSetup");
            String flabel = rb.getString("ecan.label");
            String fname = rb.getString("ecan.name");
            String fdesc = rb.getString("ecan.desc");

            //创建app
            AppsystemBean app = new AppsystemBean();
            // The root application hangs under the fixed parent label epassrootappsystem.
            app.setSuplabel("epassrootappsystem");
            app.setFlabel(flabel);
            app.setFname(fname);
            app.setFdesc(fdesc);
            authUtil.createAppSystem(suplabel, app);

        } catch (Exception e) {
            logger.error(e.toString());
            throw e;
        }
    }

    /**
     * Setup eCAN Subapp first level
     */
    public void createEcanSubapp(String suplabel, String subapp) throws Exception {
        try {
            ResourceBundle rb = ResourceBundle
                    .getBundle("com.renrirex.ecan.setup.EcanSetup");
            String flabel = rb.getString("ecan."+subapp+".label");
            String fname = rb.getString("ecan."+subapp+".name");
            String fdesc = rb.getString("ecan."+subapp+".desc");

            //创建app
            AppsystemBean app = new AppsystemBean();
            // First-level entries name the literal label ecan as parent, not the value read from
            // ecan.label by createEcan.
            app.setSuplabel("ecan");
            app.setFlabel(flabel);
            app.setFname(fname);
            app.setFdesc(fdesc);
            authUtil.createAppSystem(suplabel, app);

        } catch (Exception e) {
            logger.error(e.toString());
            throw e;
        }
    }

    /**
     * Setup eCAN Subapp second level
     */
    public void createEcanSubapp_sub(String suplabel, String subapp, String sub_subapp) throws Exception {
        try {
            // Each second-level name selects its own bundle, EcanSetup_<name>, and every key in it
            // is prefixed with that name; a missing bundle or key throws MissingResourceException,
            // which is logged and rethrown.
            ResourceBundle rb = ResourceBundle
                    .getBundle("com.renrirex.ecan.setup.EcanSetup_"+sub_subapp);
            String flabel = rb.getString(sub_subapp+".label");
            String fname = rb.getString(sub_subapp+".name");
            String fdesc = rb.getString(sub_subapp+".desc");

            //创建app
            AppsystemBean app = new AppsystemBean();
            // The first-level name passed in becomes the parent of this second-level entry.
            app.setSuplabel(subapp);
            app.setFlabel(flabel);
            app.setFname(fname);
            app.setFdesc(fdesc);
            authUtil.createAppSystem(suplabel, app);
        	
            //创建resource
            int r_count = Integer.parseInt(rb.getString(sub_subapp+".action.count"));
           
            for (int i = 1; i <= r_count; i++) {
            	String rflabel = rb.getString(sub_subapp+".action." + i + ".label");
            	String rfname = rb.getString(sub_subapp+".action." + i + ".name");
            	String rfdesc = rb.getString(sub_subapp+".action." + i + ".desc");

                ResourceBean er = new ResourceBean();
                // Resources belong to the second-level app and use their own label as the access
                // entry; they are created before the modules below refer to them.
                er.setSuplabel(flabel);
                er.setFlabel(rflabel);
                er.setFdisplayname(rfname);
                er.setFdesc(rfdesc);
                er.setFaccessentry(rflabel);
                er.setFrestypeid(11);
                authUtil.createResource(suplabel, er);
            }
          //创建module
            int m_count = Integer.parseInt(rb.getString(sub_subapp+".module.count"));
            
            for (int i = 1; i <= m_count; i++) {
            	String mflabel = rb.getString(sub_subapp+".module." + i + ".label");
            	String mfname = rb.getString(sub_subapp+".module." + i + ".name");
            	String mfdesc = rb.getString(sub_subapp+".module." + i + ".desc");
            	// The link value lists action numbers, not labels; each number is mapped to that
            	// action's label.
            	Vector mfres = StringUtil.parseString(rb
            			.getString(sub_subapp+".module." + i + ".link"),",");
            	
            	StringBuffer buf = new StringBuffer();

				for (int j = 0; j < mfres.size(); j++) {
					String module_action =  rb.getString(sub_subapp + ".action." + mfres.get(j) + ".label");  
  
					// The separator goes only between items: link "1,3" with action 1 labelled x
					// and action 3 labelled y gives "x,y".
					if (j < mfres.size() - 1)
						buf.append(module_action + ",");
					else
						buf.append(module_action);
					
				}
				
            	ModuleBean em = new ModuleBean();
            	em.setSuplabel(flabel);
            	em.setFlabel(mflabel);
            	em.setFname(mfname);
            	em.setFdesc(mfdesc);
           
            	em.setResources(buf.toString());
                authUtil.createModule(suplabel, em);
            }
          //创建group
            int g_count = Integer.parseInt(rb.getString(sub_subapp+".group.count"));
            
            for (int i = 1; i <= g_count; i++) {
            	String gflabel = rb.getString(sub_subapp+".group." + i + ".label");
            	String gfname = rb.getString(sub_subapp+".group." + i + ".name");
            	String gfdesc = rb.getString(sub_subapp+".group." + i + ".desc");
				
            	// Groups get no parent label, unlike the apps, resources and modules above.
            	GroupBean eg = new GroupBean();
            	eg.setFlabel(gflabel);
            	eg.setFname(gfname);
            	eg.setFdesc(gfdesc);
            	authUtil.createGroup(suplabel, eg);
            }
          //authorize module to group
            int a_count = Integer.parseInt(rb.getString(sub_subapp+".auth.count"));
            
            // Grants run last because they pair a group label with a module label, both of which
            // the loops above can create.
            for (int i = 1; i <= a_count; i++) {
            	String agflabel = rb.getString(sub_subapp+".auth." + i + ".group.label");
            	String aglabel = rb.getString(sub_subapp+".auth." + i + ".module.label");
            	authUtil.authModuleGroupAccess(suplabel,agflabel,aglabel);
            }
        } catch (Exception e) {
            logger.error(e.toString());
            throw e;
        }
    }
}
