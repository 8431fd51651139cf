/*
 * Holds plate lookup tables read from four whitespace-separated asset files, plus indexes derived
 * from them, shared through one lazily created instance. load() fills the licence, army, place and
 * WJ maps. It then derives a prefix-to-suffixes index from the licence keys, and a letter list
 * with its own prefix-to-suffixes index from the army keys. The query methods only read these
 * structures, so before load() they see empty tables.
 */
package com.landalia.platenumberquery.data;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PlateDataStore {
    private static String licencePlateFile = "licenceplate.txt";
    private static String armyPlateFile = "armyplate.txt";
    private static String placeNameFile = "placename.txt";
    private static String wjPlateFile = "wjplate.txt";
    /**
     * Static and set by each constructor call; the load methods open assets through it.
     */
    static Context context;
    private Map licencePlates;
    private Map placeNames;
    private Map cityCodes;
    private Map armyPlates;
    private Map wjPlates;
    /**
     * Second-column values of the place file in file order, with duplicates kept.
     */
    private List placeNameList;
    static PlateDataStore instance = null;
    /**
     * First character of each licence key mapped to its remaining characters, space-joined with a
     * leading space.
     */
    private Map prefixLetterMap;
    private List letterList;
    /**
     * Army key prefix mapped to its distinct one-character suffixes, space-joined with a leading
     * space, or "" when the prefix has none.
     */
    private Map prefixSuffixMap;

    public PlateDataStore(Context context) {
        this.context = context;
        licencePlates = new HashMap<String,String>();
        placeNames = new HashMap<String,String>();
        cityCodes = new HashMap<String,String>();
        armyPlates = new HashMap<String,String>();
        wjPlates = new HashMap<String,String>();
        placeNameList = new ArrayList<String>();
        prefixLetterMap = new HashMap<String,String>();
        letterList = new ArrayList<String>();
        prefixSuffixMap = new HashMap<String,String>();
    }
    
    public static PlateDataStore getInstance(Context context) {
        // Only the first call's context is used; later calls, such as the listeners'
        // getInstance(null), return the existing instance unchanged.
        if(instance == null) {
            instance = new PlateDataStore(context);
        }
        return instance;
    }
    
    /**
     * Reads "key value" lines separated by whitespace. Lines of two characters or fewer after
     * trimming, and lines with other than two fields, are skipped. Errors are printed and leave a
     * partly filled map.
     */
    private void loadMap(String fileName, Map container) {
        // A filled map is left as is, so repeated load() calls read each file once. For example, "
        // A1   Foo " is trimmed and split on whitespace runs into A1 -> Foo.
        if (container.isEmpty()) {
            try {
                InputStream stream = context.getAssets().open(fileName);
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
                String line;
                while((line=reader.readLine())!=null){
                    if(line.trim().length()>2){
                        String[] fields = line.trim().split("\\s+");
                        if(fields.length==2){
                            container.put(fields[0], fields[1]);
                        }
                    }
                }
                reader.close();
                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Like loadMap, but keys each entry by the second field with the first field as value, and
     * appends the second field to placeNameList. A repeated second field overwrites its map entry
     * but appears twice in the list. Errors are swallowed without output.
     */
    private void loadReversedMap(String fileName, Map container) {
        if (container.isEmpty()) {
            try {
                InputStream placeNameStream = context.getAssets().open(fileName);
                BufferedReader reader = new BufferedReader(new InputStreamReader(placeNameStream));
                String line;
                while((line=reader.readLine())!=null){
                    if(line.trim().length()>2){
                        String[] fields = line.trim().split("\\s+");
                        if(fields.length==2){
                            container.put(fields[1],fields[0]);
                            placeNameList.add(fields[1]);
                        }
                    }
                }
                reader.close();
                placeNameStream.close();
            } catch (Exception e) {
            }
        }
    }

    private String lookupLicence(String key, String licenceCode) {
        return (String) licencePlates.get(key + licenceCode);
    }

    /**
     * Example: licence keys A1 and A2 give A -> " 1 2", in hash iteration order.
     * getLicenceSuffixes trims and sorts this string.
     */
    private void buildPrefixIndex() {
        if(prefixLetterMap.isEmpty()) {
            for (String letterKey : (Set<String>) licencePlates.keySet()) {
                String prefix = letterKey.substring(0,1);
                String suffix = letterKey.substring(1);
                if(!prefixLetterMap.containsKey(prefix)) {
                    prefixLetterMap.put(prefix, "");
                }
                String letterListStr = prefixLetterMap.get(prefix) + " " +suffix;
                prefixLetterMap.put(prefix, letterListStr);
            }
        }
    }

    private void buildArmyIndex(){
        if(prefixSuffixMap.isEmpty()){
            for(String key : (Set<String>) armyPlates.keySet()){
                // Keys starting with "*" stay out of the letters and suffixes, but searchArmy can
                // still match them.
                if(key.startsWith("*")){
                    continue;
                }
                String prefix = key;
                String suffix = "";
                if (key.equals("WJ")) {
                    // "WJ" stays whole as its own prefix without suffix
                } else {
                    prefix = key.substring(0, 1);
                    if (key.length() > 1) {
                        // Only the second character is kept, so keys AB and ABC both add suffix B
                        // under A.
                        suffix = key.substring(1, 2);
                    }
                }
                if (!letterList.contains(prefix)) {
                    letterList.add(prefix);
                    // A prefix whose keys have no second character keeps "", which getArmySuffixes
                    // turns into a list holding one empty string.
                    prefixSuffixMap.put(prefix,"");
                }
                if (suffix.length() > 0) {
                    String suffixes = (String) prefixSuffixMap.get(prefix);
                    // This substring check works as a membership test because each suffix is a
                    // single character.
                    if (!suffixes.contains(suffix)) {
                        suffixes += " " + suffix;
                        prefixSuffixMap.put(prefix, suffixes);
                    }
                }
            }
            // Sorted once here; getLetters returns this same list.
            Collections.sort(letterList);
        }
    }
    
    public String describePlate(String key, String suffix) {
        String licence = key + suffix;
        String placeName = getPlaceName(key);
        // Example: key X and suffix 1 give "X1 : ", then the place found under X, a space and the
        // licence entry for X1. A missing entry prints as null.
        return licence + " : " + placeName + " " + licencePlates.get(licence);
    }
    
    public List getLicenceSuffixes(String key) {
        String str = (String)prefixLetterMap.get(key);
        // The key must be a prefix in the index; trimming drops the leading space before the
        // split.
        String[] arr = str.trim().split("\\s+");
        // Build array list
        List list = new ArrayList();
        for(String suffix : arr) {
          list.add(suffix);
        }
        // Sort it for alphabetical order
        Collections.sort(list);
        return list;
    }

    /**
     * The maps load first because both index builders iterate the licence and army maps.
     */
    public void load() {
        loadMap(licencePlateFile, licencePlates);
        loadMap(armyPlateFile, armyPlates);
        loadReversedMap(placeNameFile, placeNames);
        loadMap(wjPlateFile, wjPlates);

        buildPrefixIndex();
        buildArmyIndex();
    }
    
    public String getPlaceName(String key) {
        return (String) placeNames.get(key);
    }
    
    public String getLicence(String key, String suffix){
        return lookupLicence(key, suffix);
    }

    public List getPlaceNames(){
        return placeNameList;
    }

    public String getWjName(String placeCode, String wjLetter){
        String placeName = getPlaceName(placeCode);
        String wjName = (String) wjPlates.get(wjLetter);
        // String concatenation turns a missing place or WJ entry into the text null.
        return placeName+wjName;
    }

    public List getPlaceCodes(){
        // The same second-column values as getPlaceNames, without duplicates and in hash order, as
        // a new list.
        return new ArrayList(placeNames.keySet());
    }

    public List getArmySuffixes(String city) {
        // The city must be a prefix in the army index; a missing entry makes toString throw
        // NullPointerException.
        String str = prefixSuffixMap.get(city).toString();
        String[] arr = str.trim().split("\\s+");
        // Build array list
        List list = new ArrayList();
        for(String suffix : arr) {
            list.add(suffix);
        }
        // Sort it for alphabetical order
        Collections.sort(list);
        return list;
    }

    public String searchArmy(String city,String place){
        StringBuilder builder = new StringBuilder();
        // getArmySuffixes yields an empty place for a prefix with no suffixes. That case returns
        // only the entry keyed by the city itself, or "null" if there is none.
        if(place.equals("")){
            builder.append(armyPlates.get(city));
            return builder.toString();
        }
        String name = city+place;
        for(String key : (Set<String>) armyPlates.keySet()){
            // Substring match: city A with place B lists every key containing AB, including longer
            // and "*"-prefixed keys. Each match is one "key value" line, in hash order.
            if(key.contains(name)){
                builder.append(key+" "+armyPlates.get(key)).append("\n");
            }
        }
        return builder.toString();
    }
    
    public List getLetters(){
        return letterList;
    }

    public List getWjPlates(){
        ArrayList list = new ArrayList(wjPlates.keySet());
        Collections.sort(list);
        return list;
    }

}
