package com.galterel.EXOlineDriver.dpes;

import com.galterel.EXOlineDriver.attributes.BAttributeFile;
import com.galterel.EXOlineDriver.attributes.BAttributesFileFolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.baja.file.BIDirectory;
import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties({
        @NiagaraProperty(
                name = "Directory",
                type = "BOrd",
                defaultValue = "BOrd.NULL",
                facets = @Facet(value = "BFacets.make(BFacets.TARGET_TYPE, BString.make(\"baja:IDirectory\"))"),
                flags = Flags.READONLY
        ),
        @NiagaraProperty(
                name = "TotalFiles",
                type = "BInteger",
                defaultValue = "BInteger.make(0)",
                flags = Flags.READONLY
        ),
        @NiagaraProperty(
                name = "TotalDpeFiles",
                type = "BInteger",
                defaultValue = "BInteger.make(0)",
                flags = Flags.READONLY
        ),
        @NiagaraProperty(
                name = "TotalAttributeFiles",
                type = "BInteger",
                defaultValue = "BInteger.make(0)",
                flags = Flags.READONLY
        ),
        @NiagaraProperty(
                name = "DpeFiles",
                type = "BDPEFileFolder",
                defaultValue = "new BDPEFileFolder()",
                flags = Flags.READONLY
        ),@NiagaraProperty(
                name = "AttributesFiles",
                type = "BAttributesFileFolder",
                defaultValue = "new BAttributesFileFolder()",
                flags = Flags.READONLY
        ),
})
@NiagaraAction(
        name = "Parse"
)
public class BControllerDirectory extends BComponent{
    /*------------------------------------------------------------
      BEGIN AUTO GENERATE SECTION - DO NOT EDIT SLOT DECLARATIONS
      ------------------------------------------------------------*/

    public static final Property Directory = newProperty(Flags.READONLY, BOrd.NULL,BFacets.make("targetType", BString.make("baja:IDirectory")));

    public BOrd getDirectory() {
        return (BOrd)get(Directory);
    }

    public void setDirectory(BOrd v) {
        set(Directory, v, null);
    }

    public static final Property TotalFiles = newProperty(Flags.READONLY, BInteger.make(0).getInt(),null);

    public int getTotalFiles() {
        return getInt(TotalFiles);
    }

    public void setTotalFiles(int v) {
        setInt(TotalFiles, v, null);
    }

    public static final Property TotalDpeFiles = newProperty(Flags.READONLY, BInteger.make(0).getInt(),null);

    public int getTotalDpeFiles() {
        return getInt(TotalDpeFiles);
    }

    public void setTotalDpeFiles(int v) {
        setInt(TotalDpeFiles, v, null);
    }

    public static final Property TotalAttributeFiles = newProperty(Flags.READONLY, BInteger.make(0).getInt(),null);

    public int getTotalAttributeFiles() {
        return getInt(TotalAttributeFiles);
    }

    public void setTotalAttributeFiles(int v) {
        setInt(TotalAttributeFiles, v, null);
    }

    public static final Property DpeFiles = newProperty( Flags.READONLY,new BDPEFileFolder(), null);

    public BDPEFileFolder getDpeFiles() {
        return (BDPEFileFolder) get(DpeFiles);
    }

    public void setDpeFiles(BDPEFileFolder v) {
        set(DpeFiles, v, null);
    }

    public static final Property AttributesFiles = newProperty( Flags.READONLY,new BAttributesFileFolder(), null);

    public BAttributesFileFolder getAttributesFiles() {
        return (BAttributesFileFolder) get(AttributesFiles);
    }

    public void setAttributesFiles(BAttributesFileFolder v) {
        set(AttributesFiles, v, null);
    }


    public static final Action Parse = newAction(0, null);

    public void Parse() {
        invoke(Parse, null, null);
    }

    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BControllerDirectory.class);


    /*------------------------------------------------------------
      END AUTO GENERATE SECTION
      ------------------------------------------------------------*/

    public BControllerDirectory(BOrd directory){
        this.setDirectory(directory);
        directoryChanged((BIDirectory) directory.get());

    }
    public BControllerDirectory(){

    }

    private void directoryChanged(BIDirectory dir){
        //parseFiles
        BIFile[] files = dir.listFiles();

        List<BIFile> dpes = new ArrayList<>();
        List<BIFile> attributes = new ArrayList<>();
        this.getDpeFiles().removeAll();
        this.getAttributesFiles().removeAll();

        BIFile loadFile = null;
        BIFile textsFile = null;


        for (BIFile file : files) {
            if (!file.isDirectory() && file.getExtension() != null) {
                if (file.getExtension().toLowerCase().equals("dpe")) {
                    dpes.add(file);
                } else if (file.getExtension().toLowerCase().equals("atr")) {
                    attributes.add(file);
                } else if (file.getFileName().toLowerCase().equals("load.mdl")) {
                    loadFile = file;
                } else if (file.getFileName().toLowerCase().equals("texts.txe")) {
                    textsFile = file;
                }
            }
        }
        if (textsFile != null) {
            dpes.add(textsFile);
        }
        for (BIFile file : dpes) {
            this.getDpeFiles().add(file.getFileName().split("\\.")[0], new BDPEFile(dir.getNavName(),file, loadFile));
        }
        for (BIFile file : attributes) {
            this.getAttributesFiles().add(file.getFileName().split("\\.")[0], new BAttributeFile(dir.getNavName(),file));
        }

        this.setTotalFiles(files.length);
        this.setTotalDpeFiles(dpes.size());
        this.setTotalAttributeFiles(attributes.size());
    }
    public void doParse(){
        this.directoryChanged((BIDirectory) this.getDirectory().get());
    }

    public Map<String,BDPEFile> getAllDpeFiles(){
        Map<String,BDPEFile> result = new LinkedHashMap<>();
        BDPEFileFolder folder = this.getDpeFiles();
        for(Property property : folder.getDynamicPropertiesArray()){
            if(property.getType().equals(BDPEFile.TYPE)){
                BDPEFile file = (BDPEFile) folder.get(property);
                result.put(file.getName(),file);
            }
        }
        return result;
    }

    public Map<String,BAttributeFile> getAllAttributeFiles(){
        Map<String,BAttributeFile> result = new LinkedHashMap<>();
        BAttributesFileFolder folder = this.getAttributesFiles();
        for(Property property : folder.getDynamicPropertiesArray()){
            if(property.getType().equals(BAttributeFile.TYPE)) {
                BAttributeFile file = (BAttributeFile) folder.get(property);
                result.put(file.getName(),file);
            }
        }
        return result;
    }
}
