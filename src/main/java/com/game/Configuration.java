/*
 * Keeps string pairs in the MIDlet record store, one record per key holding the key and then the
 * value as two UTF strings. Get and Set each open the store, look up the record through find and
 * close the store in a finally block, so no handle outlives a call. Errors are printed and
 * swallowed.
 */
package com.game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/** Keeps the game's values by key in the MIDlet's record store. */
public class Configuration {

	private static final String STORE_NAME = "TruckHill";

	/** Returns the value kept under key, or "" when none is. */
	public static String Get(String key) {
		try {
			RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
			try {
				int id = find(store, key);
				// Record IDs in a record store start at 1, so find's 0 safely means the key is
				// absent.
				if (id > 0) {
					DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(id)));
					// Skips the stored key to reach the value.
					in.readUTF();
					return in.readUTF();
				}
			} finally {
				store.closeRecordStore();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static void Set(String key, String value) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeUTF(key);
			out.writeUTF(value);
			byte[] data = bytes.toByteArray();
			RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
			try {
				int id = find(store, key);
				// Overwriting the record found keeps one record per key.
				if (id > 0) {
					store.setRecord(id, data, 0, data.length);
				} else {
					store.addRecord(data, 0, data.length);
				}
			} finally {
				store.closeRecordStore();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static int find(RecordStore store, String key) throws Exception {
		// With no filter or comparator, every record is scanned in unspecified order, and the
		// first key match wins.
		RecordEnumeration records = store.enumerateRecords(null, null, false);
		try {
			while (records.hasNextElement()) {
				int id = records.nextRecordId();
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(id)));
				if (in.readUTF().equals(key)) {
					return id;
				}
			}
		} finally {
			records.destroy();
		}
		return 0;
	}
}
