/*
 * Lists musical meters, each with a numeric id, a group type, a display name returned by toString,
 * the text stored in the tag and the upper number of the signature. Meters can be looked up by id
 * or by stored text.
 */
package com.solvato.id3;

import solvato.MeterDefaults;

public enum MeterEnum {

	METER_DEFAULT(0, 0, "", " ", -1),

	// TYPE_ODD
	METER_ODD_4_4(1, MeterEnum.TYPE_ODD, "4/4", "4/4",4),

	METER_EVEN_3_4(2, MeterEnum.TYPE_ODD, "3/4", "3/4",3),
	METER_ODD_6_8(3, MeterEnum.TYPE_ODD, "6/8", "6/8",6),

	METER_ODD_2_4(4, MeterEnum.TYPE_ODD, "2/4", "2/4",2),
	METER_ODD_6_4(5, MeterEnum.TYPE_ODD, "6/4", "6/4",6),

	// TYPE_EVEN
	METER_EVEN_3_8(6, MeterEnum.TYPE_EVEN, "3/8", "3/8",3),
	METER_EVEN_5_4(7, MeterEnum.TYPE_EVEN, "5/4", "5/4",5),
	METER_EVEN_5_8(8, MeterEnum.TYPE_EVEN, "5/8", "5/8",5),
	METER_EVEN_7_8(9, MeterEnum.TYPE_EVEN, "7/8", "7/8",7);

	public int id, type;
        public String name,id3Value;
        /**
         * Upper number of the signature, e.g. 6 for 6/8; -1 for the default entry.
         */
        public int numerator;

	public final static int TYPE_ODD = 0;
	public final static int TYPE_EVEN = 1;

	MeterEnum(int id, int type, String name,String id3Value, int numerator) {

		this.id = id;
		this.type=type;
		this.name = name;
		this.id3Value=id3Value;
		this.numerator=numerator;

	}

	public String toString() {

		return name;

	}

	/**
	 * Linear scan; an unknown id returns null.
	 */
	public static MeterEnum getMeterFromID(int id) {

		for (MeterEnum meter : values()) {

			if (meter.id == id) {

				return meter;

			}
		}
		return null;
	}

	/**
	 * Matching is exact and case-sensitive, so "6/8" gives METER_ODD_6_8 while "6/8 " falls back
	 * to MeterDefaults.DEFAULT_METER; only a null argument returns null here.
	 */
	public static MeterEnum getMeterFromID3Value(String value) {

                if(value==null)return null;
                
		for (MeterEnum meter : values()) {

			if (meter.id3Value.equals(value)) {

				return meter;

			}
		}
		return MeterDefaults.DEFAULT_METER;
	}
}
