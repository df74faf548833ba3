#!/usr/bin/env bash
# TEMPORARY placeholder by the lead; the xlink helper replaces this file.
mkdir -p "$1"
