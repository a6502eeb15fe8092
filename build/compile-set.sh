#!/usr/bin/env bash
# Helper (NOT run by the build): works out the compile set.
#   build/compile-set.sh            prints the files of src/main/java that don't compile (yet), one per line,
#                                   as the fixpoint of "drop every file javac reports an error in"
#   build/compile-set.sh --write    also takes the files that compile off the excluded-sources list in pom.xml
# Needs a prior `mvn -q generate-sources` (R.java and the unpacked AARs).
set -euo pipefail
cd "$(dirname "$0")/.."
tmp=$(mktemp -d); trap 'rm -rf "$tmp"' EXIT
mvn -q -o dependency:build-classpath -Dmdep.outputFile="$tmp/cp" -Dmdep.includeScope=compile >/dev/null
cp=$(cat "$tmp/cp")
for j in target/aapt/aar/*/classes.jar target/aapt/aar/*/libs/*.jar; do [ -f "$j" ] && cp="$cp:$j"; done
find src/main/java -name '*.java' | sort > "$tmp/all"
cp "$tmp/all" "$tmp/set"
while :; do
  { cat "$tmp/set"; find stubs/src target/generated-sources/aapt -name '*.java'; } > "$tmp/args"
  rm -rf "$tmp/out"; mkdir "$tmp/out"
  javac -nowarn -proc:none -implicit:none -sourcepath "$tmp/none" -encoding UTF-8 --release 17 -Xmaxerrs 1000000 \
        -cp "$cp" -d "$tmp/out" @"$tmp/args" > "$tmp/log" 2>&1 && break
  grep -oE '^[^ :]+\.java:[0-9]+: error' "$tmp/log" | cut -d: -f1 | sort -u > "$tmp/bad"
  if grep -qvE '^src/main/java/' "$tmp/bad"; then echo "errors outside src/main/java:" >&2; grep -vE '^src/main/java/' "$tmp/bad" >&2; head -50 "$tmp/log" >&2; exit 1; fi
  [ -s "$tmp/bad" ] || { cat "$tmp/log" >&2; exit 1; }
  comm -23 "$tmp/set" "$tmp/bad" > "$tmp/set2"; mv "$tmp/set2" "$tmp/set"
done
comm -23 "$tmp/all" "$tmp/set" | sed 's|^src/main/java/||' > "$tmp/excl"
cat "$tmp/excl"
echo "compiles: $(wc -l < "$tmp/set") of $(wc -l < "$tmp/all") files" >&2
if [ "${1-}" = --write ]; then
  python3 - "$tmp/excl" <<'PY'
import re, sys
s = open('pom.xml').read()
old = set(re.findall(r'<exclude>([^<]+)</exclude>', s))
# the list only shrinks: a file leaves it once it compiles, and none comes back
ex = [l.strip() for l in open(sys.argv[1]) if l.strip() and (not old or l.strip() in old)]
lines = ''.join(f'                    <exclude>{p}</exclude>\n' for p in ex)
s = re.sub(r'(<!-- BEGIN excluded-sources -->\n).*?(\s*<!-- END excluded-sources -->)', lambda m: m.group(1) + lines.rstrip('\n') + m.group(2), s, flags=re.S)
open('pom.xml', 'w').write(s)
PY
fi
