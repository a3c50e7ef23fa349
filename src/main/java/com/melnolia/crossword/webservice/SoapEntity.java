package com.melnolia.crossword.webservice;

import b.c.a.e;

public abstract class SoapEntity implements e {
}
