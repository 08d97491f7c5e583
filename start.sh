#!/usr/bin/env bash
# Starts the app: the stand-ins of stubs/ on localhost, then MainActivity2 in Robolectric (StartApp).
cd "$(dirname "$0")"
mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false
