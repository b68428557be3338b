package com.renritec.ifapro.model;

/**
 * An entry of a report screen's drop-down list.
 */
public class DropdownDataInfo {
}
