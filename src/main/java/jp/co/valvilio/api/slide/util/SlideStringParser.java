/*
 * Turns comma-separated strings from the Slide API into model lists: children as gender-year pairs
 * and interests as a parent id with an optional child id. Each list parser splits on commas, then
 * on hyphens, and skips entries with the wrong number of parts; null input gives an empty list.
 * The wrapper methods feed that list into a container object. Non-numeric parts are not caught, so
 * Integer.parseInt throws NumberFormatException out of the parser.
 */
package jp.co.valvilio.api.slide.util;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.api.slide.model.SlideUserChild;
import jp.co.valvilio.api.slide.model.SlideUserChildrenInfo;
import jp.co.valvilio.api.slide.model.SlideUserInterestUnit;
import jp.co.valvilio.api.slide.model.SlideUserInterests;
import jp.co.valvilio.api.slide.model.type.UserGenderType;

/**
 * SlideAPIが返却する特殊フォーマットの文字列を適切なAPIモデルに変換する。
 *
 */
public class SlideStringParser {

    /**
     * ユーザー所有の子供情報の文字列を変換する
     */
    public static List<SlideUserChild> parseUserChildren(String str) {
        // The list starts empty, so null input returns an empty list, never null.
        List<SlideUserChild> members = new ArrayList<SlideUserChild>();
        if(str != null) {
            //カンマで分割
            String[] units = str.split(",");
            //分割結果からSlideUserChildを作成
            for(String unit : units) {
                if(unit != null) {
                    //ハイフンで分割
                    String[] values = unit.split("-");
                    // Entries without exactly two parts are dropped; for an entry "2-Y", gender
                    // code 2 maps through UserGenderType.fromCode to FEMALE, and Y must be
                    // numeric.
                    if(values.length == 2) {
                        int genderCode = Integer.parseInt(values[0]);
                        int year = Integer.parseInt(values[1]);
                        //SlideUserChildを作成
                        UserGenderType genderType = UserGenderType.fromCode(genderCode);
                        //追加
                        members.add(new SlideUserChild(year, genderType));
                    }
                }
            }
        }
        return members;
    }

    /**
     * Wraps the parsed child list, so null input gives a container holding an empty list.
     */
    public static SlideUserChildrenInfo parseUserChildrenInfo(String str) {
        List<SlideUserChild> members = parseUserChildren(str);
        return new SlideUserChildrenInfo(members);
    }

    /**
     * ユーザーの興味関心の文字列を変換する
     */
    public static List<SlideUserInterestUnit> parseUserInterestUnits(String str) {
        List<SlideUserInterestUnit> units = new ArrayList<SlideUserInterestUnit>();
        if(str != null) {
            //カンマで分割
            String[] splits = str.split(",");
            //分割結果からSlideUserInterestUnitを作成
            for(String split : splits) {
                if(split != null) {
                    //ハイフンで分割
                    String[] values = split.split("-");
                    // Child defaults to 0, so an entry holding only a parent id, such as "3",
                    // becomes the unit (3, 0).
                    int parent = 0;
                    int child = 0;
                    // The labeled block lets the else branch skip adding a unit without leaving
                    // the loop; "1-2-3" has three parts and is ignored.
                    unit_split:
                    {
                        if(values.length == 1) {
                            // An empty input string splits into one empty part, so parseInt throws
                            // NumberFormatException here.
                            parent = Integer.parseInt(values[0]);
                        } else if(values.length == 2) {
                            parent = Integer.parseInt(values[0]);
                            child = Integer.parseInt(values[1]);
                        } else {//それ以外は無視して次の要素へ
                            break unit_split;
                        }
                        //SlideUserInterestUnitを作成
                        units.add(new SlideUserInterestUnit(parent, child));
                    }
                }
            }
        }
        return units;
    }

    /**
     * Wraps the parsed interest units in a SlideUserInterests.
     */
    public static SlideUserInterests parseUserInterests(String str) {
        List<SlideUserInterestUnit> units = parseUserInterestUnits(str);
        return new SlideUserInterests(units);
    }
}
