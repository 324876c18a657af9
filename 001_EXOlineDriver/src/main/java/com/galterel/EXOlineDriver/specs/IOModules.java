/*
 * Builds the discovery groups of predefined IO-module variable leaves. getAll picks an index range
 * for each IO type and passes it to getInterval. getInterval gives the group its description, then
 * calls the matching per-type factory for each index and adds the returned leaf under its valid
 * name. UTILS is routed to Utils instead, which builds a fixed group of seven leaves. Each
 * per-type factory maps a 1-based index to a cell number through its own lookup table, in the VPac
 * file with load number 2. Everything is static, so there is no shared state and no required call
 * order.
 */
package com.galterel.EXOlineDriver.specs;

import com.galterel.EXOlineDriver.dpes.BDPEFileType;
import com.galterel.EXOlineDriver.point.variables.BEXOlineVariableLeaf;
import com.tridium.ndriver.discover.BNDiscoveryGroup;

public class IOModules {
    
    //DI1 - DI16 [%B]
    //AI1 - AI16 [%R]
    //Counter1 - Counter8
    //SW1_DO - SW16_DO
    //SW1_AO - SW8_AO
    //AIMode1 - AIMode16
    //DIMode1 - DIMode8
    //DQ1 - DQ16 [%B]
    //AQ1 - AQ8
    //ELA
    //PLA
    //VerMinor
    //VerMajor
    //ModelType
    //VerBranch
    //Revision
    public enum Type {DI, AI, COUNTER, SWDO, SWAO, AIMODE, DIMODE, DQ, AQ, UTILS}
    
    /**
     * Returns a complete group for one IO type, using its fixed range: 1-16 for AI, DI, DQ, SWDO
     * and AIMODE, and 1-8 for AQ, SWAO, DIMODE and COUNTER. The ranges match the sizes of the
     * factory lookup tables, so no index falls outside a table. Every enum constant has a case, so
     * the empty default group is returned only when no case matches. A null type throws
     * NullPointerException at the switch.
     */
    public static BNDiscoveryGroup getAll(Type type) {
        BNDiscoveryGroup grp = new BNDiscoveryGroup();
        
        switch (type) {
            case AI:
                return getInterval(IOModules.Type.AI, 1, 16);
            case AQ:
                return getInterval(IOModules.Type.AQ, 1, 8);
            case DI:
                return getInterval(IOModules.Type.DI, 1, 16);
            case DQ:
                return getInterval(IOModules.Type.DQ, 1, 16);
            case SWAO:
                return getInterval(IOModules.Type.SWAO, 1, 8);
            case SWDO:
                return getInterval(IOModules.Type.SWDO, 1, 16);
            case UTILS:
                return Utils();
            case AIMODE:
                return getInterval(IOModules.Type.AIMODE, 1, 16);
            case DIMODE:
                return getInterval(IOModules.Type.DIMODE, 1, 8);
            case COUNTER:
                return getInterval(IOModules.Type.COUNTER, 1, 8);
            default:
                return grp;
        }
    }
    
    /**
     * Bounds are inclusive and 1-based, so getInterval(AI, 1, 16) yields AI1 through AI16. Any
     * index outside 1 to the type's table length makes the factory throw
     * ArrayIndexOutOfBoundsException. If start > end, the loop never runs and the group comes back
     * empty but still described.
     */
    public static BNDiscoveryGroup getInterval(Type type, int start, int end) {
        BNDiscoveryGroup grp = new BNDiscoveryGroup();
        // Starting with a default leaf keeps the variable assigned before the per-index switch
        // below overwrites it.
        BEXOlineVariableLeaf leaf = new BEXOlineVariableLeaf();
        
        //Set description of each group
        switch (type) {
            case AI:
                grp.setDescription("Analog Inputs");
                break;                
            case AQ:
                grp.setDescription("Analog Outputs");
                break;                
            case DI:
                grp.setDescription("Digital Inputs");
                break;                
            case DQ:
                grp.setDescription("Digital Outputs");
                break;                
            case SWAO:
                grp.setDescription("Switch Analog Outputs");
                break;                
            case SWDO:
                grp.setDescription("Switch Digital Outputs");
                break;
            case AIMODE:
                grp.setDescription("Analog Inputs Mode");
                break;  
            case DIMODE:
                grp.setDescription("Digital Inputs Mode");
                break;  
            case COUNTER:
                grp.setDescription("Counters");
                break;  
        }
        
        // Every leaf is created fresh on each pass, so no two group entries share a leaf instance.
        for (int i = start; i <= end; i++) {
            switch (type) {
                case AI:
                    leaf = AI(i);
                    break;                
                case AQ:
                    leaf = AQ(i);
                    break;                
                case DI:
                    leaf = DI(i);
                    break;                
                case DQ:
                    leaf = DQ(i);
                    break;                
                case SWAO:
                    leaf = SWAO(i);
                    break;                
                case SWDO:
                    leaf = SWDO(i);
                    break;
                case AIMODE:
                    leaf = AIMode(i);
                    break;  
                case DIMODE:
                    leaf = DIMode(i);
                    break;  
                case COUNTER:
                    leaf = Counter(i);
                    break;  
            }
            // The key comes from the leaf's valid name, so each index gets its own entry (DI3,
            // DI4, and so on).
            grp.add(leaf.getValidName(), leaf);
        }
        return grp;
    }
    
    /**
     * The DI cell table is not contiguous. DI1-DI12 map to cells 0-11, then DI13 jumps to 60, so
     * DI16 gives cells[15] = 63.
     */
    private static BEXOlineVariableLeaf DI(int index) {
        int cellNumbers[] = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 60, 61, 62, 63};
        return new BEXOlineVariableLeaf("IOModule", "DI", "DI"+index, BDPEFileType.VPac, BEXOlineDataType.Logical, BEXOlineReadMode.ReadOnly, 2, cellNumbers[index-1]);
    }
    
    private static BEXOlineVariableLeaf AI(int index) {
        // AI values are Reals spaced 3 cells apart, with a jump after AI8. For example, AI2 gives
        // 39, AI8 gives 57 and AI9 gives 96.
        int cellNumbers[] = {36, 39, 42, 45, 48, 51, 54, 57, 96, 99, 102, 105, 108, 111, 114, 117};
        return new BEXOlineVariableLeaf("IOModule", "AI", "AI"+index, BDPEFileType.VPac, BEXOlineDataType.Real, BEXOlineReadMode.ReadOnly, 2, cellNumbers[index-1]);
    }
    
    private static BEXOlineVariableLeaf Counter(int index) {
        // Counters are Integers spaced 2 cells apart, so Counter3 gives cells[2] = 16.
        int cellNumbers[] = {12, 14, 16, 18, 20, 22, 24, 26};
        return new BEXOlineVariableLeaf("IOModule", "Counter", "Counter"+index, BDPEFileType.VPac, BEXOlineDataType.Integer, BEXOlineReadMode.ReadOnly, 2, cellNumbers[index-1]);
    }
    
    private static BEXOlineVariableLeaf SWDO(int index) {
        int cellNumbers[] = {120, 121, 122, 123, 124, 125, 126, 127, 128, 129, 130, 131, 132, 133, 134, 135};
        // The name takes the form SW<n>_DO; SW5_DO gives cells[4] = 124. The cells run
        // contiguously from 120 to 135.
        return new BEXOlineVariableLeaf("IOModule", "SWDO", "SW"+index+"_DO", BDPEFileType.VPac, BEXOlineDataType.Index, BEXOlineReadMode.ReadOnly, 2, cellNumbers[index-1]);
    }
    
    private static BEXOlineVariableLeaf SWAO(int index) {
        int cellNumbers[] = {136, 137, 138, 139, 140, 141, 142, 143};
        // The SWAO cells 136-143 continue straight on from the last SWDO cell, 135.
        return new BEXOlineVariableLeaf("IOModule", "SWAO", "SW"+index+"_AO", BDPEFileType.VPac, BEXOlineDataType.Index, BEXOlineReadMode.ReadOnly, 2, cellNumbers[index-1]);
    }
    
    private static BEXOlineVariableLeaf AIMode(int index) {
        int cellNumbers[] = {180, 181, 182, 183, 184, 185, 186, 187, 188, 189, 190, 191, 192, 193, 194, 195};
        // AIMode leaves are read-write, unlike the read-only input and switch leaves. AIMode<n>
        // maps to cell 179 + n.
        return new BEXOlineVariableLeaf("IOModule", "AIMode", "AIMode"+index, BDPEFileType.VPac, BEXOlineDataType.Index, BEXOlineReadMode.ReadWrite, 2, cellNumbers[index-1]);
    }
    
    private static BEXOlineVariableLeaf DIMode(int index) {
        int cellNumbers[] = {196, 197, 198, 199, 200, 201, 202, 203};
        // DIMode<n> maps to cell 195 + n, continuing on from the last AIMode cell, 195.
        return new BEXOlineVariableLeaf("IOModule", "DIMode", "DIMode"+index, BDPEFileType.VPac, BEXOlineDataType.Index, BEXOlineReadMode.ReadWrite, 2, cellNumbers[index-1]);
    }
    
    private static BEXOlineVariableLeaf DQ(int index) {
        int cellNumbers[] = {240, 241, 242, 243, 244, 245, 246, 247, 248, 249, 250, 251, 252, 253, 254, 255};
        // DQ outputs are Logical and read-write, so DQ<n> maps to cell 239 + n.
        return new BEXOlineVariableLeaf("IOModule", "DQ", "DQ"+index, BDPEFileType.VPac, BEXOlineDataType.Logical, BEXOlineReadMode.ReadWrite, 2, cellNumbers[index-1]);
    }
    
    private static BEXOlineVariableLeaf AQ(int index) {
        // AQ outputs are Reals spaced 3 cells apart, like AI, so AQ4 gives cells[3] = 265.
        int cellNumbers[] = {256, 259, 262, 265, 268, 271, 274, 277};
        return new BEXOlineVariableLeaf("IOModule", "AQ", "AQ"+index, BDPEFileType.VPac, BEXOlineDataType.Real, BEXOlineReadMode.ReadWrite, 2, cellNumbers[index-1]);
    }
    
    /**
     * Unlike the indexed leaves, these seven use load number 241 and fixed, non-contiguous cells:
     * 0, 1, 16, 17, 36, 40 and 41. ModelType is the only one typed Integer; the others are Index,
     * and all are read-write.
     */
    private static BNDiscoveryGroup Utils() {
        BNDiscoveryGroup grp = new BNDiscoveryGroup();
        grp.setDescription("Miscellaneous");
        
        BEXOlineVariableLeaf leaf1 = new BEXOlineVariableLeaf("IOModule", "Miscellaneous", "PLA", BDPEFileType.VPac, BEXOlineDataType.Index, BEXOlineReadMode.ReadWrite, 241, 0);
        BEXOlineVariableLeaf leaf2 = new BEXOlineVariableLeaf("IOModule", "Miscellaneous", "ELA", BDPEFileType.VPac, BEXOlineDataType.Index, BEXOlineReadMode.ReadWrite, 241, 1);
        BEXOlineVariableLeaf leaf3 = new BEXOlineVariableLeaf("IOModule", "Miscellaneous", "VerMinor", BDPEFileType.VPac, BEXOlineDataType.Index, BEXOlineReadMode.ReadWrite, 241, 16);
        BEXOlineVariableLeaf leaf4 = new BEXOlineVariableLeaf("IOModule", "Miscellaneous", "VerMajor", BDPEFileType.VPac, BEXOlineDataType.Index, BEXOlineReadMode.ReadWrite, 241, 17);
        BEXOlineVariableLeaf leaf5 = new BEXOlineVariableLeaf("IOModule", "Miscellaneous", "ModelType", BDPEFileType.VPac, BEXOlineDataType.Integer, BEXOlineReadMode.ReadWrite, 241, 36);
        BEXOlineVariableLeaf leaf6 = new BEXOlineVariableLeaf("IOModule", "Miscellaneous", "VerBranch", BDPEFileType.VPac, BEXOlineDataType.Index, BEXOlineReadMode.ReadWrite, 241, 40);
        BEXOlineVariableLeaf leaf7 = new BEXOlineVariableLeaf("IOModule", "Miscellaneous", "Revision", BDPEFileType.VPac, BEXOlineDataType.Index, BEXOlineReadMode.ReadWrite, 241, 41);
        // The leaves are added in declaration order, starting with PLA, even though the type list
        // at the top of the class names ELA first.
        grp.add(leaf1.getValidName(), leaf1);
        grp.add(leaf2.getValidName(), leaf2);
        grp.add(leaf3.getValidName(), leaf3);
        grp.add(leaf4.getValidName(), leaf4);
        grp.add(leaf5.getValidName(), leaf5);
        grp.add(leaf6.getValidName(), leaf6);
        grp.add(leaf7.getValidName(), leaf7);
        return grp;
    }
}
